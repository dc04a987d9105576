// Stand-in for the library's seek bar widget (not served by any registry): a plain SeekBar that reports each value the user picks.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import unnamed.SeekbarChangeListener;

public class CrystalSeekbar extends SeekBar {
    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinStartValue(float value) {
        setProgress((int) value);
    }

    public void setOnSeekbarChangeListener(final SeekbarChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                    listener.onValueChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
