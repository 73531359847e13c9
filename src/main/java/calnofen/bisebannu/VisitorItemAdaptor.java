package calnofen.bisebannu;

import android.content.Context;
import android.widget.ArrayAdapter;

// The visitor menu's titles, in the order of VisitorActivity's switch
public class VisitorItemAdaptor extends ArrayAdapter<String> {
    public VisitorItemAdaptor(Context context) {
        // Position i shows the array's entry i. The array is read once, here.
        super(context, android.R.layout.simple_list_item_1, context.getResources().getStringArray(R.array.visitor_items));
    }
}
