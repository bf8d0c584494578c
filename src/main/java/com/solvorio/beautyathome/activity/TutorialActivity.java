/*
 * Shows one tutorial fragment, chosen by the type extra of the launching intent.
 */
package com.solvorio.beautyathome.activity;

import android.os.Bundle;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.fragment.BaseFragment;
import com.solvorio.beautyathome.fragment.TutorialVideoFragment;

/**
 * Hair tutorial screen. "ARG_TYPE" picks the tutorial: 1 perm, 2 straighten, 3 dye.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // Without the extra, the perm tutorial is shown.
        int type = getIntent().getIntExtra(TutorialVideoFragment.ARG_TYPE, TutorialVideoFragment.TYPE_PERM);
        // After a configuration change the fragment manager restores the earlier fragment itself,
        // so adding one here would stack a second copy.
        if (savedInstanceState == null)
            BaseFragment.setFragment(this, TutorialVideoFragment.newInstance(type));
    }
}
