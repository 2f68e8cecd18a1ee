/*
 * Holds one record that Gson fills from JSON, each field taking the value of its annotated key.
 */
package com.syraria;

import com.google.gson.annotations.SerializedName;

public class productspp {

    /**
     * no and tahunmasuk are ints, so an absent key leaves them at 0 rather than null.
     */
    @SerializedName("no")
    public int no;

    @SerializedName("username")
    public String username;


    @SerializedName("password")
    public String password;


    @SerializedName("email")
    public String email;

    @SerializedName("keterangan")
    public String keterangan;

    @SerializedName("tahunmasuk")
    public int tahunmasuk;

    @SerializedName("bulan")
    public String bulan;

    @SerializedName("tahun")
    public String tahun;

    @SerializedName("tagihan")
    public String tagihan;


}
