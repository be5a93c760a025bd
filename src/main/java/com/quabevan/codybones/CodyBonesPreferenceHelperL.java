package com.quabevan.codybones;

/**
 * The layer between the bones helper and an app's own helper; it adds nothing yet.
 */
public class CodyBonesPreferenceHelperL extends CodyBonesPreferenceHelper {
}
