/*
 * Shows the select_interesting screen and, when btnNext is tapped, starts MainActivity and closes
 * itself, so the back button does not return here.
 */
package com.evnenix.yalliyalli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnenix.yalliyalli.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectInterestingActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_interesting);
        View view = this.findViewById(R.id.activity_launch);
        // Throws with this expression text in the message if select_interesting has no view with
        // id activity_launch, before the cast below runs.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById<ConstraintL…ut>(R.id.activity_launch)");
        ConstraintLayout layout = (ConstraintLayout)view;
        Button btnNext = (Button)this.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent( SelectInterestingActivity.this, MainActivity.class);
                SelectInterestingActivity.this.startActivity(intent);
                // Calling finish after startActivity removes this screen from the back stack once
                // MainActivity is on top.
                SelectInterestingActivity.this.finish();
            }
        });
    }
}
