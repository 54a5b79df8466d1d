/*
 * Map fragment that adds nothing to the SDK map fragment; onCreate only calls the base class.
 */
package pro.melvilio.technoparkstrogino.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

import pro.melvilio.indoorssdk.map.views.INMapFragment;

public class MapFragment extends INMapFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
