// Stand-in for the Firebase Realtime Database (com.google.firebase.database), a server.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
