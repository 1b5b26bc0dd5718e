/*
 * Defines the contract for location sources that emit Location events as RxJava 1 Observables,
 * along with the value types those events carry. A subclass supplies the client setup in
 * initLocationClient, which the base constructors call. It then serves observeOnce for a single
 * reading and observeUpdates for a stream, with isConnected and disConnect managing the underlying
 * client. makeEventFilter builds a predicate that callers can pass to Observable.filter to keep
 * one EventType.
 */
package com.cydelor.user.android.model.data.source;

import android.content.Context;

import java.io.Serializable;

import rx.Observable;
import rx.functions.Func1;

public abstract class   LocationObserver {

    protected Context context;
    /**
     * These two request codes tell apart a missing permission while observing once from one while
     * observing updates; only the second is public.
     */
    static final int PERMISSION_NOT_GRANTED_ONCE_OBSERVE=1;
    public static final int PERMISSION_NOT_GRANTED_UPDATES_OBSERVE=2;

   protected abstract void initLocationClient();

    /**
     * Package-private and set only by the constructors; it stays null when the one-argument
     * constructor is used.
     */
    AdditionalAttributes attributes;

   public LocationObserver(Context _context)
   {
       this.context=_context;
       // initLocationClient runs before the subclass constructor body and its field initializers,
       // so the override can rely only on state set in this base class; attributes is still null
       // at this point.
       initLocationClient();
       setAdditionalAttributes(null);
   }
   public LocationObserver(Context _context,AdditionalAttributes attributes)
   {
       this.context=_context;
       // Attributes are stored before initLocationClient runs, so in this form the subclass setup
       // can already read them.
       setAdditionalAttributes(attributes);
       initLocationClient();
   }

   public abstract boolean isConnected();
   public abstract void disConnect();
   private void setAdditionalAttributes(AdditionalAttributes attributes){this.attributes=attributes;}
   public abstract Observable<Location> observeUpdates();
   public abstract Observable<Location> observeOnce();

    public enum EventType{
       CHANGED,
       ENTERED,
       READY,
       EXITED,
       REMOVED
    }

   public static class Location implements Serializable{
       EventType eventType;
       public String key;
      public LatLng latLng;
        public String name;

        public Location(LatLng latLng,EventType eventType)
        {
            this.latLng=latLng;
            this.eventType=eventType;
        }
       public Location(LatLng latLng, EventType eventType,String _key)
       {
           this(latLng,eventType);
           key=_key;
       }

        /**
         * This constructor leaves eventType null, and makeEventFilter compares with ==, so a
         * Location built here passes no event filter.
         */
        public Location(com.cydelor.user.android.model.data.source.LocationObserver.Location.LatLng latLng,String name)
        {
            this.latLng=latLng;
            this.name=name;
        }

        public Location(com.cydelor.user.android.model.data.source.LocationObserver.Location.LatLng latLng,String name,EventType eventType)
        {
            this.latLng=latLng;
            this.name=name;
            this.eventType=eventType;
        }
      /**
       * A Serializable pair of doubles, separate from the Google Maps LatLng held in
       * AdditionalAttributes, so moving a position between the two means copying latitude and
       * longitude by hand.
       */
      public static class LatLng implements Serializable
       {
           public double latitude;
           public double longitude;
           public LatLng(double lat,double lng){latitude=lat;longitude=lng;}
       }


   }
   /**
    * location and radius are public, but referencePath is package-private, so only classes in this
    * package can read it.
    */
   public static class AdditionalAttributes
   {
       public com.google.android.gms.maps.model.LatLng location;
       public int radius;
       String referencePath;
       public AdditionalAttributes(com.google.android.gms.maps.model.LatLng location, int radius,String referencePath)
           {
               this.location=location;
               this.radius=radius;
               this.referencePath=referencePath;
           }


   }
    /**
     * Mutable holder that pairs a driver key, stored as driverId, with a position.
     */
    public static class OnlineDriverLocation{
        private Location.LatLng latLng;
        private String driverId;
        public OnlineDriverLocation(String driverKey,Location.LatLng latLng) {
            this.driverId = driverKey;
            this.latLng=latLng;
        }
        public Location.LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(Location.LatLng latLng) {
            this.latLng = latLng;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }
    }
    /**
     * Returns a predicate for Observable.filter. For example, makeEventFilter(EventType.ENTERED)
     * keeps a Location built with ENTERED and drops one with CHANGED or a null eventType. It can
     * read the package-private field because this is the enclosing class.
     */
    public static Func1<com.cydelor.user.android.model.data.source.LocationObserver.Location, Boolean> makeEventFilter(LocationObserver.EventType eventType)
    {
        return x->x.eventType==eventType;

    }

}
