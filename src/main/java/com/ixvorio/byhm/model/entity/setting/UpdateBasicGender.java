/*
 * Holds a gender and an id set by the constructor; id is public, gender has only a getter.
 */
package com.ixvorio.byhm.model.entity.setting;

/** Request body of updateBasicInfo: {"gender":..,"id":..}. */
public class UpdateBasicGender {
    private int gender;
    public int id;

    public UpdateBasicGender(int gender, int id) {
        this.gender = gender;
        this.id = id;
    }

    public int getGender() { return gender; }
}
