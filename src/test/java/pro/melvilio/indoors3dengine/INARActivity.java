package pro.melvilio.indoors3dengine;

import android.app.Activity;

/**
 * Stand-in for the external AR engine's activity, whose presence turns AR on (INARController
 * looks it up by name).
 */
public class INARActivity extends Activity {
}
