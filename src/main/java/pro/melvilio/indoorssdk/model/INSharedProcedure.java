/*
 * A parcelable subtype of INProcedure that adds no fields, so its parcel layout is entirely the
 * parent's and it writes nothing of its own.
 */
package pro.melvilio.indoorssdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;

/**
 * A procedure someone shared, read by its UUID without signing in. It has the fields of INProcedure
 * and is not stored.
 */
@INObjectAnnotation(slug = "sharedprocedure", url = "/inapp/sharedprocedures/")
public class INSharedProcedure extends INProcedure {

    public INSharedProcedure() {
    }

    protected INSharedProcedure(Parcel in) {
        // Reads fields in whatever order INProcedure's parcel constructor uses; with nothing added
        // here, the inherited writeToParcel stays in step.
        super(in);
    }

    /**
     * Declared here so that unparcelling yields an INSharedProcedure rather than the type the
     * parent's creator builds.
     */
    public static final Parcelable.Creator<INSharedProcedure> CREATOR = new Parcelable.Creator<INSharedProcedure>() {
        @Override
        public INSharedProcedure createFromParcel(Parcel source) {
            return new INSharedProcedure(source);
        }

        @Override
        public INSharedProcedure[] newArray(int size) {
            return new INSharedProcedure[size];
        }
    };
}
