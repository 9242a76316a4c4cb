/*
 * Treats a touch as a click when the finger lifts less than 1000 ms after going down and less than
 * 10 dp from where it went down. In that case it calls the given click listener with the touched
 * view. ACTION_DOWN records the time and position, and ACTION_UP compares against them.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class TapTouchListener implements View.OnTouchListener {
    private long pressTime;
    private float pressX;
    private float pressY;
    private Context context;
    private View.OnClickListener clickListener;

    public TapTouchListener(Context context, View.OnClickListener clickListener){
        this.context=context;
        this.clickListener=clickListener;
    }

    /**
     * Divides pixels by display density. At density 3, 30 px of movement is 10 dp, which is not
     * under the limit, so no click fires.
     */
    private float toDp(float px){
        return px / context.getResources().getDisplayMetrics().density;
    }

    private float distanceDp(float x1, float y1, float x2, float y2){

        float dx = x1 - x2;
        float dy = y1 - y2;

        float distanceInPx = (float)Math.sqrt(dx * dx + dy * dy);

        return toDp(distanceInPx);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                pressX = event.getX();
                pressY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                long releaseTime = System.currentTimeMillis();
                if( releaseTime - pressTime < 1000) { // released within a second
                    float releaseX = event.getX();
                    float releaseY = event.getY();
                    float distance = distanceDp(pressX, pressY, releaseX, releaseY);
                    if( distance < 10) { // finger barely moved: treat as a click
                            clickListener.onClick(v);
                    }
                }
                break;
        }
        // Returning true consumes every event, so the view's own touch handling, including its own
        // click listener, does not run.
        return true;
    }
}
