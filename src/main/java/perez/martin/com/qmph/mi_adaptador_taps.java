/*
 * Supplies the pager's four pages, Tab1 to Tab4, together with their tab titles. getItem builds a
 * new fragment for a position, and getPageTitle returns the matching label. getCount is fixed at 4
 * and has to agree with the cases in both switches.
 */
package perez.martin.com.qmph;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class mi_adaptador_taps extends FragmentPagerAdapter {
    public mi_adaptador_taps(FragmentManager fm){
        super(fm);
    }
    @Override
    public Fragment getItem(int pocision) {

        Fragment fragment = null;

        // Each call builds a new fragment instance; any position outside 0 to 3 returns null.
        switch (pocision) {
            case 0:
                fragment = new Tab1();
                break;
            case 1:
                fragment = new Tab2();
                break;
            case 2:
                fragment = new Tab3();
                break;
            case 3:
                fragment = new Tab4();
                break;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        return 4;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        String resultado = null;

        // Positions outside 0 to 3 give a null title.
        switch (position) {
            case 0:
                resultado="Mi Armario";
                break;
            case 1:
                resultado="Camara";
                break;
            case 2:
                resultado="Consultar Tiempo";
                break;
            case 3:
                resultado="Mi Conjunto";
                break;
        }
        return resultado;
    }

}
