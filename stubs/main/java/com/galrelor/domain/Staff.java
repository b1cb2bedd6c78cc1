// Stand-in for the maker's domain library (com.galrelor.domain): the teacher of a class, as Connect REST sends it.
package com.galrelor.domain;

public class Staff {
    private long id;
    private String name;
    private String firstName;
    private String lastName;
    private String imageUrl;
    private String bio;
    private boolean isAssistant;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBio() {
        return bio;
    }

    public boolean isAssistant() {
        return isAssistant;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }
}
