/*
 * Widget configuration screen that supplies the library base with this app's preference helper,
 * entry manager and widget provider class, the same classes WidgetProvider_App and
 * RemoteViewsFactory_App use.
 */
package com.quabevan.hotrodpanel;

import com.quabevan.codybones.CodyBonesPreferenceHelper;
import com.quabevan.codybones.CodyBonesWidgetPreferenceActivityL;
import com.quabevan.codybones.EntryManager;

public class WidgetPreferenceActivity_App extends CodyBonesWidgetPreferenceActivityL
{

    @Override
    public CodyBonesPreferenceHelper makePreferenceHelper()
    {
        return new PreferenceHelper_App();
    }

    // region ### BEGIN: widget_contentContructerPatch :

    @Override
    public EntryManager makeEntryManager()
    {
        return new EntryManager_App();
    }

    /**
     * This provider names this activity as its configurator, so the two classes point at each
     * other.
     */
    @Override
    public Class get_WidgetClass()
    {
        return WidgetProvider_App.class;
    }

    // endregion ### END: widget_contentContructerPatch :


}
