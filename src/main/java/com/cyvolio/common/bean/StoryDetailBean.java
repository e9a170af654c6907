/*
 * Describes one step of a scene story as a mutable data object filled field by field through
 * setters with no validation. Most fields are free strings whose meaning is left to the code that
 * runs the story; two boolean flags and a nested Param object tune the step. SceneStoryBean keeps
 * an ordered list of these as its content.
 */
package com.cyvolio.common.bean;

/**
 * One step of a story: who speaks (role), the template and its parameters.
 */
public class StoryDetailBean {
    /**
     * This and the other string fields below default to null when never set and are never checked
     * here.
     */
    private String role;
    private String action;
    private String effect;
    private String template;
    private String condition;
    private String dest;
    /**
     * show and generate default to false when the step never sets them.
     */
    private boolean show;
    private boolean generate;
    /**
     * Null until set; callers reading temp or history must check for that first.
     */
    private Param param;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isGenerate() {
        return generate;
    }

    public void setGenerate(boolean generate) {
        this.generate = generate;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    /**
     * Parameters of a step: model temperature, history length, generation, summary.
     */
    public static class Param {
        /**
         * No range is enforced; any double, including negatives, is stored as given.
         */
        private double temp;
        /**
         * Defaults to 0 when never set; nothing bounds it.
         */
        private int history;
        /**
         * An int count, distinct from the boolean generate flag on the outer step despite the
         * shared name.
         */
        private int generate;
        private String sum;
        /**
         * Snake-case name with a matching isPrevious_judge getter; defaults to false.
         */
        private boolean previous_judge;

        public double getTemp() {
            return temp;
        }

        public void setTemp(double temp) {
            this.temp = temp;
        }

        public int getHistory() {
            return history;
        }

        public void setHistory(int history) {
            this.history = history;
        }

        public int getGenerate() {
            return generate;
        }

        public void setGenerate(int generate) {
            this.generate = generate;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public boolean isPrevious_judge() {
            return previous_judge;
        }

        public void setPrevious_judge(boolean previous_judge) {
            this.previous_judge = previous_judge;
        }
    }
}
