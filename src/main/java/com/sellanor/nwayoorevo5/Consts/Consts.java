/*
 * Shared string keys, remote JSON addresses and a few mutable static values that are read and
 * written across the app.
 */
package com.sellanor.nwayoorevo5.Consts;

public class Consts {
    public static final String DB_NAME = "DB_AppData";
    public static final String DB = "Points";
    public static final String AudioBookURL="https://appdata.example/files/NOR6/AudioBook/audiobook.json";
    public static final String MusicURL="https://appdata.example/files/NOR6/Music/music.json";
    public static final String APPDETAIL = "https://appdata.example/files/NOR6/App/appdetail.json";
    public static final String PostURL = "https://appdata.example/files/NOR6/Post/post.json";
    public static final String CertificateURL = "https://appdata.example/files/NOR6/Certificate/certificate.json";
    public static final String DB_AudioBook = "AudioBook_DB";
    public static final String DB_Post = "Post_DB";
    public static final String DB_Music = "Music_DB";
    /**
     * Name of the JSON array that FetchCertificateData reads from the downloaded certificate file.
     * It is not final, so it can be reassigned at runtime.
     */
    public static String DB_Certificate = "Certificate_DB";
    public static int languagecode;
    public static String AudioKey="AudioKey";
    public static String MusicKey="MusicKey";
    public static String PostKey="PostKey";
    /**
     * Preference key under which CertificatePref stores the serialized certificate list.
     */
    public static String CertificateKey="CertificateKey";
    public static int currentPost=1;
    /**
     * Adapter position of the last tapped certificate row, written by Certificate_Adapter before
     * the ad dialog. It stays 1 until a row is tapped.
     */
    public static int currentCertificate=1;

}
