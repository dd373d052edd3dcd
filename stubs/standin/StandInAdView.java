// Part of the two ad SDK stand-ins (csj and the other network), ad services that no registry serves: their plain ad view.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandInAdView {

    /**
     * A solid-colour view with a word on it. Reports shown on the main looper after it is attached
     * to a window, and clicked when clicked.
     */
    public static View create(Context context, String word, int color, Consumer<View> shown, Consumer<View> clicked) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(clicked::accept);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.post(() -> shown.accept(v));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
