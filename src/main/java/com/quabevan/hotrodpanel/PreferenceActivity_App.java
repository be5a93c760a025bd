package com.quabevan.hotrodpanel;

import com.quabevan.codybones.CodyBonesPreferenceHelper;
import com.quabevan.codybones.CodyBonesPreferencesActivityL;

// see android docs for options; in particular, setting up to support unique-preference actions.
public class PreferenceActivity_App extends CodyBonesPreferencesActivityL
{

    /**
     * Gives the same preference helper type as the main activity and widgets, so they all share
     * the same settings.
     */
    @Override
    public CodyBonesPreferenceHelper makePreferenceHelper()
    {
        return new PreferenceHelper_App();
    }


}
