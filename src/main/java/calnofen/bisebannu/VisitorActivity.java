/*
 * Hub screen that shows a grid of menu items from VisitorItemAdaptor and opens a different
 * activity for each tapped cell. The switch maps grid positions 0 to 6 to result, date sheet,
 * notification, model paper, downloads, history and contact screens. The adaptor's item order must
 * match this mapping, or taps will open the wrong screen. A tap on any position beyond 6 does
 * nothing.
 */
package calnofen.bisebannu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class VisitorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);

        final GridView gridView = findViewById(R.id.gridViewList);
        // The adaptor is given the application context, not the activity, so it does not keep a
        // reference to this screen.
        VisitorItemAdaptor adaptor = new VisitorItemAdaptor(getApplicationContext());
        gridView.setAdapter(adaptor);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions match the adaptor's item order; adding or reordering items there needs
                // the same change to these cases.
                switch (position) {
                    case 0: {
                        // The Intent is built from the application context but started through
                        // this activity, so the new screen joins this activity's task.
                        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 1: {
                        Intent intent = new Intent(getApplicationContext(), DateSheetActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(getApplicationContext(), ModelPaperActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(getApplicationContext(), DownloadsActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 5: {
                       Intent intent = new Intent(getApplicationContext(), HistoryActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 6: {
                        Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
    }
}
