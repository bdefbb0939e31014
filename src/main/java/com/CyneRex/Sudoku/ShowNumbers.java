package com.CyneRex.Sudoku;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

public class ShowNumbers extends Activity {

    /**
     * Holds the label just picked; a button click or Clear sets it immediately before it is
     * returned.
     */
    private String selectedNumber = "";
    private String gameType;

    /**
     * Precondition: the starting Intent must carry extras with a GAME_TYPE string, since getExtras
     * and equals are called on them without null checks.
     */
    private void buildNumberButtons() {
        String number;
        int i = 1;

        //Get screen size.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // Each button side becomes a quarter of 80% of this width. For 1080 px, 1080 * 0.8 = 864
        // and 864 / 4 = 216 px, so the three buttons of a row take 648 px.
        int width = metrics.widthPixels;

        //Start with numberbox size as 80% of the width.
        int numberBoxSize = (int) (width * 0.8);
        
        //NumberBoxSize = NumberBoxSize/4
        numberBoxSize = numberBoxSize / 4;

        //Get game type.
        gameType = getIntent().getExtras().getString("GAME_TYPE");
        
        //Row.
        TableLayout tableLayout = (TableLayout) findViewById(R.id.TableLayoutNumbers);
        TableRow tableRow;

        // Loaded once and set as the background of all nine buttons.
        Drawable drawableEntered = getResources().getDrawable(R.drawable.number_r);
        
        // The outer loop makes three rows and the inner loop three buttons in each. i runs from 1
        // to 9 across them, so row 0 holds 1, 2, 3 and row 2 holds 7, 8, 9.
        for (int j = 0; j < 3; j++) {
            tableRow = new TableRow(this);
            tableRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            //Column.
            for (int k = 0; k < 3; k++) {
                Button numberBox = new Button(this);

                numberBox.setWidth(numberBoxSize);
                numberBox.setHeight(numberBoxSize);
                number = "" + i++;
                if (gameType.equals("Alphabet"))
                {
                    // Maps 1 to 9 onto character codes 65 to 73, so 1 becomes "A" and 9 becomes
                    // "I".
                    number = "" + (char)(Integer.parseInt(number)+64);
                }
                numberBox.setText(number);
                numberBox.setTypeface(null, Typeface.BOLD);
                
                // getTextSize returns pixels, so the new size is set in pixels too: 5 px larger.
                numberBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberBox.getTextSize() + 5);
                
                //Normal or filled.
                numberBox.setBackgroundDrawable(drawableEntered);

                numberBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label is read back from the clicked button, so in Alphabet mode the
                        // returned value is the letter, not the digit.
                        Button cb = (Button) v;

                        //Set selected number.
                        selectedNumber = cb.getText().toString();

                        //Pass back selected number.
                        Intent setNumberIntent = new Intent();
                        setNumberIntent.putExtra("SELECTED_NUMBER", selectedNumber);
                        setResult(RESULT_OK, setNumberIntent);
                        finish();
                    }
                });
                tableRow.addView(numberBox);
            }
        }
    }

    /** Called when the Activity is created */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.show_numbers);

        //Build number buttons.
        buildNumberButtons();

        //Clear button
        Button clearButton = (Button) findViewById(R.id.btnClear);
        clearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, clearButton.getTextSize() + 5);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // "0" is the value sent back for clearing; it never appears as a button label,
                // which is always 1 to 9 or A to I.
                selectedNumber = "0";

                //Pass back selected number.
                Intent setNumberIntent = new Intent();
                setNumberIntent.putExtra("SELECTED_NUMBER", selectedNumber);
                setResult(RESULT_OK, setNumberIntent);
                finish();
            }
        });
    }
}
