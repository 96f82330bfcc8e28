/*
 * Settings screen built from preference headers: onBuildHeaders loads the header list from
 * settings_title_pref, and PrefFragment inflates settings_pref when it is opened.
 */
package com.dalvitra.shonabible;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import java.util.List;

public class Settings extends PreferenceActivity {



    public Settings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);






    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.settings_title_pref, target);

    }

    /**
     * Returns true for every name, so any fragment class requested through this activity is
     * allowed to load.
     */
    @Override
    public boolean isValidFragment(String fragmentName) {

        return true;


    }





    public static class PrefFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.settings_pref);


        }
    }


}
