/*
 * A DialogActivity that stores itself in the static instance field on each creation, so other code
 * can reach it.
 */
package com.example.djmusicmixerapp.player_activity;

import android.os.Bundle;

import app.ui.activity.DialogActivity;

public class LearnDJActivity1 extends DialogActivity {

    public static LearnDJActivity1 instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
