package perez.martin.com.qmph;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Launcher activity: the four tabs of mi_adaptador_taps in a pager, titles on a strip above.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager=(ViewPager)findViewById(R.id.pager);
        pager.setAdapter(new mi_adaptador_taps(getSupportFragmentManager()));
    }
}
