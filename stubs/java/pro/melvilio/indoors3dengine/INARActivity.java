/*
 * Stand-in for the AR engine's activity (pro.melvilio.indoors3dengine, a separate program, not
 * served): INARController looks it up by name and starts it. A plain screen; nothing is drawn.
 */
package pro.melvilio.indoors3dengine;

import android.app.Activity;

public class INARActivity extends Activity {
}
