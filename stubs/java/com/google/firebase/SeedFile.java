// Stand-in for the stored data of the Firebase project (com.google.firebase), a server: reads the
// seed, stubs/data/firebase-seed.json, for the database and auth stand-ins, with every
// "${webservice.port}" replaced by the port setting of the web-service replacement (default 8090).
package com.google.firebase;

import com.google.gson.Gson;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

public final class SeedFile {
    private SeedFile() {
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> read() {
        InputStream in = SeedFile.class.getClassLoader().getResourceAsStream("firebase-seed.json");
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        return new Gson().fromJson(text.replace("${webservice.port}", System.getProperty("webservice.port", "8090")), Map.class);
    }
}
