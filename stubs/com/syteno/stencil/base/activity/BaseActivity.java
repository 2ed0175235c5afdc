// Stand-in for the camera SDK's screen base (com.syteno.stencil, not served): an AppCompat screen.
package com.syteno.stencil.base.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
