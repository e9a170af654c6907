package com.cyvolio.lib_login.ui.widget;

import java.util.Random;

/**
 * One particle of ParticleView: it rises from a random place at its own speed, fading out, and
 * starts again at the bottom once it leaves the view or has faded.
 */
public class AnimPoint implements Cloneable {
    private float mX;
    private float mY;
    private float speedX;
    private float speedY;
    private float radius = 1;
    private int alpha = 255;

    public AnimPoint() {
    }

    @Override
    public AnimPoint clone() {
        try {
            return (AnimPoint) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Places the point anywhere in the view; index spreads the start alphas.
     */
    public void init(Random random, int width, int height, int index) {
        mX = random.nextInt(Math.max(width, 1));
        mY = random.nextInt(Math.max(height, 1));
        speedX = (random.nextFloat() - 0.5f) * 2f;
        speedY = 1f + random.nextFloat() * 3f;
        alpha = 80 + (index * 37 + random.nextInt(100)) % 176;
    }

    public void updatePoint(Random random, int width, int height, int index) {
        mX += speedX;
        mY -= speedY;
        alpha -= 2;
        if (mY < 0 || mX < 0 || mX > width || alpha <= 0) {
            init(random, width, height, index);
            mY = height;
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public int getAlpha() {
        return alpha;
    }

    public float getmX() {
        return mX;
    }

    public float getmY() {
        return mY;
    }
}
