/*
 * A process-wide singleton that keeps the list loadBuildings fills; getBuildings returns null
 * until that load has completed. The load chains three SDK calls, and each one starts from the
 * previous call's callback.
 */
package pro.melvilio.technoparkstrogino.core;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.services.INService;

/**
 * Holds the app's buildings, loaded once at the start: the application is authorised, its
 * record found among the loaded applications by client id, and its buildings loaded in the
 * order the SDK gives them (by id), which the left menu relies on: index 0 is "corpus G",
 * index 1 is "corpus ABV".
 */
public class AppCore {

	private static AppCore _instance;
	private ArrayList<INBuilding> _buildings;

	public static AppCore getInstance() {
		if (_instance == null) _instance = new AppCore();
		return _instance;
	}

	public ArrayList<INBuilding> getBuildings() {
		return _buildings;
	}

	/**
	 * Calls back on the main thread with the buildings, or with null when no application with
	 * this client id is known.
	 */
	public void loadBuildings(final String clientId, String clientSecret, final INCompletionBlock completionBlock) {
		final INService service = INCore.getInstance().getService();
		// The result is not checked: without a token the object services answer from their cache.
		service.authorizeApplicationWithClientId(clientId, clientSecret, authorized ->
				service.loadApplicationsWithCompletionBlock(o -> {
					INApplication application = null;
					// The last application with a matching ClientId wins. The cast expects the
					// service to pass an ArrayList of INApplication.
					for (INApplication a : (ArrayList<INApplication>) o) {
						if (clientId.equals(a.ClientId)) application = a;
					}
					if (application == null) {
						completionBlock.onComplete(null);
						return;
					}
					service.loadBuildingsOfApplication(application, buildings -> {
						// Stored before the callback runs, so getBuildings already returns the
						// list inside it.
						_buildings = (ArrayList<INBuilding>) buildings;
						completionBlock.onComplete(_buildings);
					});
				}));
	}
}
