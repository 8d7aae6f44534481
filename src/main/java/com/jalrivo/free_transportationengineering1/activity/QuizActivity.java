/*
 * Runs a multiple-choice test over all question rows from DataBaseHelper, one question at a time.
 * Each row holds the question, four options, and the correct option text at index 5. Tapping any
 * option scores it, advances current, and either shows the next question or, after the last,
 * starts ResultActivity with the score and the question count and finishes.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrivo.free_transportationengineering1.R;
import com.jalrivo.free_transportationengineering1.db.DataBaseHelper;

import java.util.ArrayList;

public class QuizActivity extends AppCompatActivity {

    ArrayList<String[]> questions;
    /**
     * current is the index of the question on screen. score counts right answers so far.
     */
    int current, score;
    TextView Question;
    Button[] Options = new Button[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        questions = new DataBaseHelper(this).getQuestions();
        Question = (TextView) findViewById(R.id.question);
        int[] optionIds = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        // A single listener serves all four buttons. It tells them apart only by their label text.
        View.OnClickListener answer = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An answer is right only when the tapped button's text equals the stored answer
                // exactly.
                if (((Button) view).getText().toString().equals(questions.get(current)[5])) {
                    score++;
                }
                current++;
                if (current < questions.size()) {
                    showQuestion();
                } else {
                    startActivity(new Intent(QuizActivity.this, ResultActivity.class).putExtra("score", score)
                            .putExtra("No. of Question", questions.size()));
                    finish();
                }
            }
        };
        for (int i = 0; i < Options.length; i++) {
            Options[i] = (Button) findViewById(optionIds[i]);
            Options[i].setOnClickListener(answer);
        }
        // Needs at least one question, because showQuestion reads questions.get(current) starting
        // from index 0.
        showQuestion();
    }

    void showQuestion() {
        String[] question = questions.get(current);
        Question.setText(question[0]);
        for (int i = 0; i < Options.length; i++) {
            // Button i shows option i+1, so the four buttons map to columns 1 to 4.
            Options[i].setText(question[i + 1]);
        }
    }
}
