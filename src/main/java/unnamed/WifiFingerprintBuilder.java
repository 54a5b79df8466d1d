/*
 * Radio-based LocationEstimator for the building's device points. selectRadioPoints matches live
 * readings to device points by MAC address. It turns RSSI into distance with per-id coefficients
 * from building.UniqueRadioParams and keeps up to five nearest. computeCellFeatures turns readings
 * into measurement records appended to a cell, keeping the five strongest. prepareCells builds
 * each device's distance-to-RSSI histogram from the cells, fits coefficients, and stores them in
 * the same UniqueRadioParams map that selectRadioPoints reads.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.math.INInterpolation;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INLocalWifiMeasurement;
import pro.melvilio.indoorssdk.model.INRadioPoint;

final class WifiFingerprintBuilder extends LocationEstimator {
	WifiFingerprintBuilder(final Context context) {
		super(context);
	}

	/**
	 * Side effect: every device point's RSSI is updated, and matched points get a distance
	 * appended.
	 */
	@Override final ArrayList<INRadioPoint> selectRadioPoints(final List<BeaconReading> devices) {
		final ArrayList<INRadioPoint> result = new ArrayList<>();

		if (building.Floors == null) { return result; }

		for (int i = 0, size = building.Floors.size(); i < size; i++) {
			final INFloor floor = building.Floors.get(i);

			for (int j = 0, size1 = floor.DevicePoints.size(); j < size1; j++) {
				final INDevicePoint p2 = floor.DevicePoints.get(j);

				// Only points whose device has both MAC addresses can match; other points get the
				// -Float.MAX_VALUE sentinel.
				if ((p2.Device != null) && (p2.Device.MacAddress != null) && (p2.Device.MacAddressInternal != null)) {
					INDevicePoint p3 = null;

					for (int k = 0; k < devices.size(); k++) {
						final BeaconReading d = devices.get(k);

						// Reading ids are compared with lower-cased MACs; the first matching
						// reading whose estimated distance is at most 100 is used and the inner
						// loop stops.
						if ((d.beaconId.equals(p2.Device.MacAddress.toLowerCase())) || (d.beaconId.equals(p2.Device.MacAddressInternal.toLowerCase()))) {
							final float dt = INConverter.calculateDistance(building.UniqueRadioParams.get(d.beaconId), d.RSSI);

							if (dt <= 100) {
								p2.RSSI = d.RSSI;
								p2.Distances.add(dt * building.Mscale);
								result.add(p2);
								p3 = p2;
								break;
							}
						}
					}

					if (p3 == null) { p2.RSSI = -Float.MAX_VALUE; }
				} else { p2.RSSI = -Float.MAX_VALUE; }
			}
		}

		// Removes matched points whose copied RSSI equals the sentinel value.
		for (final Iterator<INRadioPoint> i = result.iterator(); i.hasNext();) {
			if ((i.next()).RSSI <= -Float.MAX_VALUE) { i.remove(); }
		}

		if (result.size() > 0) {
			Collections.sort(result, (radioPoint, radioPoint2) -> {
				// sort devices by distance ascending
				return compareByDistance(radioPoint, radioPoint2);
			});

			// Copies the first five into a new list instead of returning a subList view.
			return new ArrayList<>(result.subList(0, Math.min(result.size(), 5)));
		}

		return result;
	}

	private static int compareByDistance(INRadioPoint rp1, INRadioPoint rp2) {
		return Double.compare(rp1.Distances.getValue(), rp2.Distances.getValue());
	}

	/**
	 * Appends to cell.WifiMeasurements without clearing it, so repeated calls accumulate records.
	 */
	@Override final void computeCellFeatures(final INCellBase cell, final List<BeaconReading> devices, final float heading, final int kNumber, final MagneticReading v) {
		final ArrayList<INLocalWifiMeasurement> features = new ArrayList<>();

		for (int i = 0, size = devices.size(); i < size; i++) {
			final BeaconReading d = devices.get(i);

			// Readings with non-negative RSSI are skipped.
			if (d.RSSI >= 0) { new StringBuilder("WARNING!!!! Device.RSSI=").append(d.RSSI); }
			else {
				final INLocalWifiMeasurement fs = new INLocalWifiMeasurement();

				fs.BSSID = d.beaconId;
				fs.Heading = heading;
				fs.AngleNumber = kNumber;
				fs.RSSI = d.RSSI;
				fs.MX = v.x;
				fs.MY = v.y;
				fs.MZ = v.z;
				fs.Variance = 0;
				fs.FloorId = cell.getFloorId();
				fs.BuildingId = cell.getBuildingId();
				fs.CreatedAt = 0;
				fs.UpdatedAt = 0;
				fs.ApplicationId = cell.getApplicationId();
				fs.Deleted = 0;
				features.add(fs);
			}
		}

		// strongest signal first
		Collections.sort(features, new Comparator<INLocalWifiMeasurement>() {
			@Override
			public int compare(final INLocalWifiMeasurement a, final INLocalWifiMeasurement b) {
				// Arguments are reversed for descending order, e.g. -70, -40, -55 sorts to -40,
				// -55, -70.
				return Double.compare(b.RSSI, a.RSSI);
			}
		});

		final ArrayList<INLocalWifiMeasurement> croppedDevices = new ArrayList<>();

		for (int i = 0; i < Math.min(5, features.size()); i++) { croppedDevices.add(features.get(i)); }

		new StringBuilder("Cells prepared to save with devices. Size = ").append(devices.size());
		new StringBuilder("Cells prepared to save with cropped devices. Size = ").append(croppedDevices.size());

		cell.WifiMeasurements.addAll(croppedDevices);
	}

	/**
	 * Histogram and HistogramRef are rebuilt from scratch for every device point on each call.
	 */
	@Override final void prepareCells(final ArrayList<INCellBase> cells) {
		for (int i = 0, size = building.DevicePoints.size(); i < size; i++) {
			final INDevicePoint pt = building.DevicePoints.get(i);
			pt.Histogram = new TreeMap<>();
			pt.HistogramRef = new TreeMap<>();

			if (pt.Device != null) {
				final String bssid = pt.Device.GetUniqueId();

				for (int j = 0, size1 = cells.size(); j < size1; j++) {
					final INCellBase cell = cells.get(j);

					// Cell-to-device distance in map coordinates divided by Mscale.
					final float cD = (float)Math.sqrt(Math.pow(pt.X - cell.getX(), 2) + Math.pow(pt.Y - cell.getY(), 2)) / building.Mscale;
					float avRssi = 0;
					int n = 0;

					for (int k = 0, size2 = cell.Radios.size(); k < size2; ++k) {
						final BeaconReading dKf = cell.Radios.get(k);

						if (bssid.equals(dKf.beaconId)) {
							avRssi += dKf.RSSI;
							++n;
						}
					}

					if (n > 0) {
						// Mean of this device's readings in the cell, e.g. -60 and -70 give -65; a
						// cell at a distance already present is ignored.
						avRssi /= n;

						if (!pt.Histogram.containsKey(cD)) { pt.Histogram.put(cD, avRssi); }
					}
				}

				// TreeMap iteration gives ascending distance, so both arrays are ordered by
				// distance.
				final double[] signals = new double[pt.Histogram.size()];
				final double[] distances = new double[pt.Histogram.size()];
				int count = 0;

				for (final Map.Entry<Float, Float> item : pt.Histogram.entrySet()) {
					final Float distance = item.getKey();
					final Float signal = item.getValue();

					signals[count] = signal;
					distances[count] = distance;
					++count;
				}
				Double[] interpolationCoefficients = INInterpolation.computeCoefficients(signals, distances);

				// Only the first fit per id is kept; later calls do not replace existing
				// coefficients.
				if (!building.UniqueRadioParams.containsKey(bssid)) { building.UniqueRadioParams.put(bssid, interpolationCoefficients); }

				for (final Map.Entry<Float, Float> item : pt.Histogram.entrySet()) {
					final Float origDistance = item.getKey();
					final Float signal = item.getValue();
					// Distance predicted from the fitted coefficients; equal predicted distances
					// overwrite each other in HistogramRef.
					final Float manipDistance = INConverter.calculateDistance(interpolationCoefficients, signal);

					pt.HistogramRef.put(manipDistance, signal);
				}
			}
		}
	}
}
