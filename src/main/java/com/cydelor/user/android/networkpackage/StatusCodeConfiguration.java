/*
 * Holds the numeric and string codes the app compares against server responses and sends in
 * requests. The banner comments group them into response statuses, family actions, trip states,
 * ticket types, maintenance levels, car and road request types, and road request statuses. The
 * groups reuse numbers, so a value has meaning only together with the field it came from.
 */
package com.cydelor.user.android.networkpackage;

public class StatusCodeConfiguration {
    /**
     * These are response status codes in which 404 is named ERROR and 400 DATA_NOT_FOUND, so
     * compare against these constants rather than assuming the usual HTTP meanings.
     */
    public static final int SUCCESS_REQUEST  = 200;
    public static final int SUCCESS_REQUEST_NULL  = 100;
    public static final int ERROR  = 404;
    public static final int DATA_NOT_FOUND  = 400;
    public static final int REQUIRED_INFORMATION  = 202;
    public static final int REGISTER_NOT_ALLOWED  = 500;
    public static final int USER_NOT_EXIST  = 405;
    public static final int USER_BLOCK  = 406;
    public static final int DRIVER_NOT_EXIST  = 407;
    public static final int DRIVER_BLOCK  = 408;
    public static final int EXPIRED  = 409;
    public static final int NEW_VERSION=410;
    public static final int DIFFERENT_MAC=411;
    public static final int TRIP_CANCEL_COST=416;
    public static final int USED_BEFORE=419;

    /**
     * These two share 1 and 2 with the trip, maintenance, ticket and road request groups, so a
     * switch mixing groups fails to compile on duplicate case labels, and an if-chain mixing them
     * matches whichever group is tested first.
     */
    public static final int CODE_Accept_MEMBER_FAMILY=1;
    public static final int CODE_DELETE_MEMBER_FAMILY=2;
    public static final int PERSON_ALREADY_MEMBER=412;
    public static final int WAITING_FOR_FRIENDSHIP_REQUEST=413;
    public static final int MEMBER_NOT_IN_TRIP=414;

    /**
     * Trip states run from 0 to 11 with no 3 in this group. CHAT_PROBLEM_TICKET_TYPE (1) sits
     * among them but is a ticket type alongside CHAT_SUPPORT_TICKET_TYPE (0).
     */
    public static final int TRIP_ACCEPTED=0;
    public static final int TRIP_ACCEPTED_FROM_SQL=1;
    public static final int TRIP_ARRIVED=2;
    public static final int CHAT_PROBLEM_TICKET_TYPE=1;
    public static final int TRIP_STARTED=4;
    public static final int TRIP_DROP_OFF_ARRIVED=5;
    public static final int TRIP_ENDED=6;
    public static final int TRIP_RATED_BY_DRIVER=7;
    public static final int TRIP_RATED_BY_USER=8;
    public static final int TRIP_CANCELD_BY_USER=9;
    public static final int TRIP_CANCELD_BY_DRIVER=10;
    public static final int TRIP_CANCELD_BY_DRIVER_WaitingTime=11;
    public static final int TRIP_CANCELLED_AVAILABLE=1;
    /**
     * This is a boolean, unlike the int trip states around it.
     */
    public static final boolean TRIP_REQUESTED=false;
    public static final String ANDROID_KEY="AN";
    /**
     * Unlike ANDROID_KEY, these language codes are not final, so any code can reassign them for
     * the whole process.
     */
    public static String ARABIC_LANGUAGE="AR";
    public static String ENGLISH_LANGUAGE="EN";

    ////////////////////chat type ticket ///////////////////////////////
    public static final int CHAT_SUPPORT_TICKET_TYPE=0;

    ////////////////////Client Ticket type///////////////////////////////
    public static final int CLIENT_TICKET_TYPE=0;
    /////////////////////// Type Maintenance//////////////////////
    public static int MAINTENANCE_TYPE;
    /**
     * MAINTENANCE_TYPE above is a non-final static int that starts at 0, which equals none of
     * these levels from 1 to 4.
     */
    public static final int STATE_MAINTENANCE=1;
    public static final int CITY_MAINTENANCE=2;
    public static final int TYPE_MAINTENANCE=3;
    public static final int CENTER_MAINTENANCE=4;
    ///////////////////////// Type Of Car//////////////////////////////////////////
    public static final int ECONOMY_ID=2;
    public static final int VAN_ID=3;

    ///////////////////// road request type
    public static final int REPAIR_ID=1;
    /**
     * Road request types run from 1 to 5, and AMBULANCE_ID shares 4 with WINCH_ID, so one switch
     * cannot list both.
     */
    public static final int TEAR_ID=2;
    public static final int SOS_ID=3;
    public static final int AMBULANCE_ID=4;
    // a trip class like ECONOMY_ID and VAN_ID (the main screen's winch cars and fares), not a road request type
    public static final int WINCH_ID=4;
    public static final int ACCIDENT_ID=5;
    public static final int CLIENT_IN_CAR=3;
    public static final int callClientId=2;

    public static final int BUSSINESS_ID=1;
    public static final int USER_ID_APPLICATION=0;

    ///////////////// status road request //////////////////////
    public static final int STATIC_ROAD_REQUEST_PENDING=0;
    /**
     * Road request statuses 0, 1 and 2 follow the pending, processed, ending order of the names.
     */
    public static final int STATIC_ROAD_REQUEST_PROCESSED=1;
    public static final int STATIC_ROAD_REQUEST_ENDING=2;


}
