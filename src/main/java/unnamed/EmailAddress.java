/*
 * Email address model that Gson reads and writes through its exposed fields, that the SDK
 * annotations map to the "email" slug with a column and filter per field, and that Android passes
 * between components as a Parcelable. writeToParcel writes the id and then the address, and the
 * Parcel constructor reads them back in that same order; CREATOR relies on this order to rebuild
 * the pair, so any new field must be added at the same position in both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;

@INObjectAnnotation(
        slug="email",
        url = "/inauth/emails/"
)
public class EmailAddress implements Parcelable {
    //Это ключевое поле, по которому сервер идентифицирует наш адрес
    @SerializedName("id")
    @Expose
    @INObjectFieldAnnotation(column = "id", filter = "id")
    public Long Id;

    //Собственно сам адрес
    @SerializedName("email")
    @Expose
    @INObjectFieldAnnotation(column = "email", filter = "email")
    public String Email;

    public EmailAddress(Long id, String email) {
        Id = id;
        Email = email;
    }

    public EmailAddress() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.Id);
        dest.writeString(this.Email);
    }

    protected EmailAddress(Parcel in) {
        // Reading with readValue restores a null id as null, matching the writeValue call that
        // wrote it.
        this.Id = (Long) in.readValue(Long.class.getClassLoader());
        this.Email = in.readString();
    }

    public static final Creator<EmailAddress> CREATOR = new Creator<EmailAddress>() {

        @Override
        public EmailAddress createFromParcel(Parcel source) {
            return new EmailAddress(source);
        }

        @Override
        public EmailAddress[] newArray(int size) {
            return new EmailAddress[size];
        }
    };
}
