// Stand-in for MagicIndicator net.lucode.hackware.magicindicator.abs.IPagerNavigator: what a
// MagicIndicator forwards the pager's movement to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
