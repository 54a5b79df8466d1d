/*
 * Read-only contract for a user profile: names, company, image, email, id, creation time.
 */
package unnamed;

public interface UserProfile {

    Long getId();

    String getFirstName();

    String getLastName();

    String getCompany();

    String getImage();

    String getEmail();

    long getCreatedAt();
}
