/*
 * Abstract AppCompatActivity base that adds no members of its own.
 */
package com.ralmebex.analytics;

import android.support.v7.app.AppCompatActivity;

public abstract class AnalyticsActivity extends AppCompatActivity {
}
