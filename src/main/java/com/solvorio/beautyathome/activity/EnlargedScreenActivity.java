/*
 * Hosts the enlarged-photo fragment and closes itself when that fragment reports a photo tap.
 * onCreate reads the URL list and the starting index from the launching intent and hands both to
 * the fragment, which calls back through OnEnlargedPhotoClickedListener.
 */
package com.solvorio.beautyathome.activity;

import android.os.Bundle;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnEnlargedPhotoClickedListener;
import com.solvorio.beautyathome.fragment.BaseFragment;
import com.solvorio.beautyathome.fragment.EnlargedScreenFragment;

/**
 * Full-screen viewer of a tutorial's photos, opened at the tapped one. A tap on the photo closes it.
 */
public class EnlargedScreenActivity extends BaseActivity implements OnEnlargedPhotoClickedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // A missing position extra falls back to 0, the first photo.
        BaseFragment.setFragment(this, EnlargedScreenFragment.newInstance(
                getIntent().getStringArrayListExtra(EnlargedScreenFragment.ARGS_ENLARGED_URLS),
                getIntent().getIntExtra(EnlargedScreenFragment.ARGS_ENLARGED_POSITION, 0)));
    }

    @Override
    public void onEnlargedPhotoClicked() {
        // Finishing returns to the screen that launched the viewer.
        finish();
    }
}
