/*
 * Describes one leg of a route: a turn direction with its angle, the leg's distance, and the graph
 * points it covers. Legs are chained through the public NextRouteInfo link. getTotalDistance walks
 * that chain to sum the remaining distance, and the Parcel form writes the chain recursively. The
 * id, application id and timestamp accessors are stubs that return 0 and ignore their arguments.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Информация о маршруте.
 */
public class INRouteInfo extends INObject {

    @Expose
    @SerializedName("angle")
    private int _angle;

    @Expose
    @SerializedName("distance")
    private float _distance;

    @Expose
    @SerializedName("total_distance")
    private float _totalDistance;

    @Expose
    @SerializedName("direction")
    private INRouteDirection _direction;

    @Expose
    @SerializedName("route")
    private ArrayList<INGraphPoint> _route;

    /**
     * Null marks the last leg. The constructor leaves this field null, so callers link legs by
     * assigning it.
     */
    public INRouteInfo NextRouteInfo;

    public INRouteInfo(int angle, float distance, float totalDistance, INRouteDirection direction, ArrayList<INGraphPoint> route) {
        _angle = angle;
        _distance = distance;
        _totalDistance = totalDistance;
        _direction = direction;
        _route = route;
        NextRouteInfo = null;
    }

    public int getAngle() {
        return _angle;
    }

    public float getDistance() {
        return _distance;
    }

    public float getTotalDistance() {
        // Recomputes the sum recursively rather than trusting the stored value, and stores the
        // result on every leg it visits. For legs of 5, 3 and 2 chained in that order, the first
        // returns 5 + (3 + (2 + 0)) = 10, the second stores 5 and the last stores 2.
        _totalDistance = _distance + (NextRouteInfo != null ? NextRouteInfo.getTotalDistance() : 0);
        return _totalDistance;
    }

    public INRouteDirection getDirection() {
        return _direction;
    }

    public ArrayList<INGraphPoint> getRoute() {
        return _route;
    }

    @Override
    public Long getId() {
        return 0L;
    }

    public void setId(Long id) {

    }

    @Override
    public long getApplicationId() {
        return 0;
    }

    public void setApplicationId(long applicationId) {

    }

    public long getCreatedAt() {
        return 0;
    }

    public void setCreatedAt(long createdAt) {

    }

    @Override
    public long getUpdatedAt() {
        return 0;
    }

    public void setUpdatedAt(long updatedAt) {

    }

    public int getDeleted() {
        return 0;
    }

    public void setDeleted(int deleted) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._angle);
        dest.writeFloat(this._distance);
        // Writes the stored total, which is either the constructor value or the result of the last
        // getTotalDistance call.
        dest.writeFloat(this._totalDistance);
        // The direction is stored by its ordinal, with -1 for null. Reordering the
        // INRouteDirection constants would therefore change what an already-written parcel decodes
        // to.
        dest.writeInt(this._direction == null ? -1 : this._direction.ordinal());
        dest.writeTypedList(this._route);
        // The next leg is written as a nested parcelable, so the whole remaining chain travels
        // with this leg.
        dest.writeParcelable(this.NextRouteInfo, flags);
    }

    protected INRouteInfo(Parcel in) {
        this._angle = in.readInt();
        this._distance = in.readFloat();
        this._totalDistance = in.readFloat();
        int tmpDirection = in.readInt();
        // The ordinal indexes values() by position, so 2 decodes to FORWARD, and -1 restores null.
        this._direction = tmpDirection == -1 ? null : INRouteDirection.values()[tmpDirection];
        // This pairs with writeTypedList above, and INGraphPoint.CREATOR rebuilds each point.
        this._route = in.createTypedArrayList(INGraphPoint.CREATOR);
        this.NextRouteInfo = in.readParcelable(INRouteInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<INRouteInfo> CREATOR = new Parcelable.Creator<INRouteInfo>() {
        @Override
        public INRouteInfo createFromParcel(Parcel source) {
            return new INRouteInfo(source);
        }

        @Override
        public INRouteInfo[] newArray(int size) {
            return new INRouteInfo[size];
        }
    };
}
