// Stand-in for the MagicIndicator library (JitPack only, no registry serves it): a title that
// reports where its content lies, so an indicator can fit the text rather than the whole title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
