// Stand-in for MagicIndicator's IPagerIndicator (JitPack only): marks the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onSelected(View title);
}
