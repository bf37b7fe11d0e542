/*
 * Shows the select_purpose screen and checks that it contains a view with id activity_launch.
 * Nothing else is wired here.
 */
package com.evnenix.yalliyalli;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SelectPurposeActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_purpose);
        View view = this.findViewById(R.id.activity_launch);
        // Fails with a NullPointerException carrying this text if the layout lacks
        // activity_launch.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<ConstraintL…ut>(R.id.activity_launch)");
        ConstraintLayout layout = (ConstraintLayout)view;
    }
}
