/*
 * Gives this app its own preference helper type, adding nothing to the library base.
 */
package com.quabevan.hotrodpanel;

import com.quabevan.codybones.CodyBonesPreferenceHelperL;

public class PreferenceHelper_App extends CodyBonesPreferenceHelperL
{
}
