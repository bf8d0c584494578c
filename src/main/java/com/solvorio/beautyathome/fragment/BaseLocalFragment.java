package com.solvorio.beautyathome.fragment;

/**
 * Base of the screens that show what the user saved on this device. Everything they need comes
 * from BaseFragment.
 */
public abstract class BaseLocalFragment extends BaseFragment {
}
