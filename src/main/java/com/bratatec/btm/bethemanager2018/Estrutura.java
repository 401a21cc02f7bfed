/*
 * Builds a fixed fixture calendar for five divisions of twelve teams and stores it as Result
 * objects in one list. Either constructor saves the Load_db handle, then calls createCalendar for
 * journeys 1 to 22 of division 1, then division 2, and so on through division 5. Each call appends
 * six Results, so a finished object holds 5 × 22 × 6 = 660 entries in that fixed order.
 * createCalendar reads teams by position 1 to 12 from the matching division collection in db and
 * pairs them from a hard-coded table that is the same for all five divisions. It passes their ids,
 * with the season, division and journey numbers, into each Result. getResults hands the
 * accumulated list to callers.
 */
package com.bratatec.btm.bethemanager2018;

import java.util.ArrayList;

/**
 * Holds the generated calendar plus the data source it was built from. Inside this class only
 * createCalendar appends to results. createCalendar is public, so other code can call it after
 * construction to append more journeys to the same list.
 */
public class Estrutura {

    /**
     * Entries stay in creation order. After either constructor finishes, the entry for a given
     * fixture sits at (division − 1) × 132 + (journey − 1) × 6 + its slot within the journey. For
     * example, the third pairing of division 3, journey 5 lands at 264 + 24 + 2 = 290. Later
     * appends or outside edits shift nothing before them but do change the list's size.
     */
    private ArrayList<Result> results;
    /**
     * Team source read on every Result creation, not only at construction. A later createCalendar
     * call therefore sees whatever the five division collections hold at that moment.
     * Package-private, so classes in the same package can replace it between calls.
     */
    Load_db db;
    /**
     * Starts at 1 and is read only by the one-argument constructor, which passes it to
     * createCalendar. The two-argument constructor has a parameter with the same name that shadows
     * this field. No shown code assigns the field, so it stays 1 in both cases.
     */
    int season=1;

    /**
     * Builds the season-1 calendar: all 22 journeys of division 1, then of divisions 2, 3, 4 and
     * 5. db must be non-null, because the first getDivision1() call on a null reference throws
     * NullPointerException. Each of the five division collections must be readable at positions 1
     * through 12, and the teams there must return their ids through getId(). Position 0 of each
     * collection is never read by this class.
     */
    public Estrutura(Load_db db){

        // The list must exist before any createCalendar call, since every case adds to it
        // directly. Creating it after the loops would fail with NullPointerException on the first
        // add.
        this.results=new ArrayList<Result>();
        // One counter shared by all five loops. Each for statement resets it to 1, so reuse across
        // loops is harmless.
        int i;

        // Must be assigned before the loops, because every Result built in createCalendar reads
        // team ids through db.
        this.db=db;

        //criar calendário
        for(i=1;i<=22;i++)
            createCalendar(1,i,season);

        // Division 2 starts only after all 22 journeys of division 1 are in the list. Its first
        // pairing therefore sits at index 132 (22 journeys × 6 pairings).
        for(i=1;i<=22;i++)
            createCalendar(2,i,season);

        // Division 3 begins at index 264 = 2 × 132, right after division 2's 132 entries.
        for(i=1;i<=22;i++)
            createCalendar(3,i,season);

        // Division 4 begins at index 396 = 3 × 132. Changing the loop bound of any earlier
        // division would move these starting points.
        for(i=1;i<=22;i++)
            createCalendar(4,i,season);

        // Division 5 fills indices 528 through 659, the last 132 entries. When this loop ends the
        // list holds 660 Results.
        for(i=1;i<=22;i++)
            createCalendar(5,i,season);
    }

    /**
     * Same build and order as the one-argument constructor, but the caller's season goes into
     * every Result. The season is not range-checked: zero, negative or very large ints are passed
     * through unchanged. The same preconditions on db and on positions 1 to 12 of each division
     * collection apply.
     */
    public Estrutura(Load_db db,int season){

        // Created before the loops for the same reason as in the other constructor: createCalendar
        // appends straight into it.
        this.results=new ArrayList<Result>();
        int i;

        // Stored before any lookup, since createCalendar reads every team through this field.
        this.db=db;

        //criar calendário
        for(i=1;i<=22;i++)
            createCalendar(1,i,season);

        // Division 2 entries start at index 132 once all 22 journeys of division 1 are in the
        // list. Here each entry carries the season argument rather than the field.
        for(i=1;i<=22;i++)
            createCalendar(2,i,season);

        // Division 3 fills indices 264 to 395, with the same season value as the earlier
        // divisions.
        for(i=1;i<=22;i++)
            createCalendar(3,i,season);

        // Division 4 fills indices 396 to 527.
        for(i=1;i<=22;i++)
            createCalendar(4,i,season);

        // Division 5 fills indices 528 to 659. After this loop the calendar is complete at 660
        // Results, unless an exception from db stopped construction earlier.
        for(i=1;i<=22;i++)
            createCalendar(5,i,season);
    }

    /**
     * Appends the six pairings of one journey in one division. The division picks which db
     * collection is read (getDivision1 through getDivision5), and the journey picks one of 22
     * fixed pairing tables shared by all divisions. A division outside 1–5 or a journey outside
     * 1–22 matches no branch, so nothing is added and nothing is thrown. Repeats are not detected:
     * calling twice with the same arguments appends a second identical set of six. The division
     * and journey values written into each Result are literals equal to the branch taken, not the
     * parameters.
     */
    public void createCalendar(int division, int journey, int season){

        // In journeys 1 to 11, each of slots 1 to 12 appears in exactly one pairing per journey
        // and meets each of the other eleven slots exactly once. Journeys 12 to 22 repeat journeys
        // 1 to 11 in order with the two ids of every pairing swapped. Over the 22 journeys every
        // pair therefore meets twice, once each way round, and every slot is listed first exactly
        // 11 times.
        if(division==1) {
            // No default branch, so a journey of 0, 23 or a negative number leaves results
            // unchanged.
            switch (journey) {
                // Journey 1 pairs slots 1–12, 11–2, 3–10, 9–4, 5–8 and 6–7, listing the first
                // slot's id first. After construction these six sit at indices 0 to 5. Journey 12
                // lists the same pairs reversed.
                case 1:
                    // Arguments are, in order: first team id, second team id, season, division
                    // literal 1 and journey literal 1. db.getDivision1() is called twice for each
                    // Result, so the collection must keep the same order while the six are built.
                    Result oneA = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(12).getId(), season, 1, 1);
                    Result oneB = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(2).getId(), season, 1, 1);
                    Result oneC = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(10).getId(), season, 1, 1);
                    Result oneD = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(4).getId(), season, 1, 1);
                    Result oneE = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(8).getId(), season, 1, 1);
                    Result oneF = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(7).getId(), season, 1, 1);


                    // All six Results are built before any add. If reading a slot throws, none of
                    // this journey's pairings reach the list, so a journey is never half-added.
                    // The add order A to F fixes their order inside the journey.
                    results.add(oneA);
                    results.add(oneB);
                    results.add(oneC);
                    results.add(oneD);
                    results.add(oneE);
                    results.add(oneF);

                    // Without this break, control would fall into case 2 and append journey 2's
                    // six pairings as well. A call for journey 1 would then add twelve entries and
                    // shift every later index by six.
                    break;
                // Journey 2 (indices 6–11): 10–1, 4–11, 8–3, 7–9, 12–5, 2–6, reversed in journey
                // 13. Slot 1 is listed second here. Across all 22 journeys slot 1 is listed first
                // in odd journeys and second in even ones.
                case 2:
                    Result twoA = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(1).getId(), season, 1, 2);
                    Result twoB = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(11).getId(), season, 1, 2);
                    Result twoC = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(3).getId(), season, 1, 2);
                    Result twoD = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(9).getId(), season, 1, 2);
                    Result twoE = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(5).getId(), season, 1, 2);
                    Result twoF = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(6).getId(), season, 1, 2);

                    results.add(twoA);
                    results.add(twoB);
                    results.add(twoC);
                    results.add(twoD);
                    results.add(twoE);
                    results.add(twoF);
                    break;
                // Journey 3 (indices 12–17): 1–4, 11–8, 3–7, 9–12, 5–2, 6–10. Journey 14 holds
                // each of these with the two slots swapped.
                case 3:
                    Result threeA = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(4).getId(), season, 1, 3);
                    Result threeB = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(8).getId(), season, 1, 3);
                    Result threeC = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(7).getId(), season, 1, 3);
                    Result threeD = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(12).getId(), season, 1, 3);
                    Result threeE = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(2).getId(), season, 1, 3);
                    Result threeF = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(10).getId(), season, 1, 3);

                    results.add(threeA);
                    results.add(threeB);
                    results.add(threeC);
                    results.add(threeD);
                    results.add(threeE);
                    results.add(threeF);
                    break;
                // Journey 4 (indices 18–23): 8–1, 7–11, 12–3, 2–9, 10–5, 4–6. Slot 12 is listed
                // before slot 3 here; in the mirror, journey 15, slot 3 comes first.
                case 4:
                    Result fourA = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(1).getId(), season, 1, 4);
                    Result fourB = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(11).getId(), season, 1, 4);
                    Result fourC = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(3).getId(), season, 1, 4);
                    Result fourD = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(9).getId(), season, 1, 4);
                    Result fourE = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(5).getId(), season, 1, 4);
                    Result fourF = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(6).getId(), season, 1, 4);

                    results.add(fourA);
                    results.add(fourB);
                    results.add(fourC);
                    results.add(fourD);
                    results.add(fourE);
                    results.add(fourF);
                    break;
                // Journey 5 (indices 24–29): 1–7, 11–12, 3–2, 9–10, 5–4, 6–8, mirrored by journey
                // 16. Slot 11 is listed first against slot 12 here.
                case 5:
                    Result fiveA = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(7).getId(), season, 1, 5);
                    Result fiveB = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(12).getId(), season, 1, 5);
                    Result fiveC = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(2).getId(), season, 1, 5);
                    Result fiveD = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(10).getId(), season, 1, 5);
                    Result fiveE = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(4).getId(), season, 1, 5);
                    Result fiveF = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(8).getId(), season, 1, 5);

                    results.add(fiveA);
                    results.add(fiveB);
                    results.add(fiveC);
                    results.add(fiveD);
                    results.add(fiveE);
                    results.add(fiveF);
                    break;
                // Journey 6 (indices 30–35): 2–1, 10–11, 4–3, 8–9, 7–5, 6–12, mirrored by journey
                // 17. This is the only journey in the first eleven where slots 6 and 12 meet.
                case 6:
                    Result sixA = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(1).getId(), season, 1, 6);
                    Result sixB = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(11).getId(), season, 1, 6);
                    Result sixC = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(3).getId(), season, 1, 6);
                    Result sixD = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(9).getId(), season, 1, 6);
                    Result sixE = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(5).getId(), season, 1, 6);
                    Result sixF = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(12).getId(), season, 1, 6);

                    results.add(sixA);
                    results.add(sixB);
                    results.add(sixC);
                    results.add(sixD);
                    results.add(sixE);
                    results.add(sixF);

                    break;
                // Journey 7 (indices 36–41): 1–11, 9–3, 5–6, 12–2, 10–4, 7–8, mirrored by journey
                // 18. Slot 10 is listed first in consecutive journeys 6 and 7.
                case 7:
                    Result sevenA = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(11).getId(), season, 1, 7);
                    Result sevenB = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(3).getId(), season, 1, 7);
                    Result sevenC = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(6).getId(), season, 1, 7);
                    Result sevenD = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(2).getId(), season, 1, 7);
                    Result sevenE = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(4).getId(), season, 1, 7);
                    Result sevenF = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(8).getId(), season, 1, 7);

                    results.add(sevenA);
                    results.add(sevenB);
                    results.add(sevenC);
                    results.add(sevenD);
                    results.add(sevenE);
                    results.add(sevenF);
                    break;
                // Journey 8 (indices 42–47): 3–1, 6–9, 11–5, 10–12, 4–7, 2–8, mirrored by journey
                // 19. Slot 10 is listed first again here, its third journey in a row in that
                // position.
                case 8:
                    Result height1 = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(1).getId(), season, 1, 8);
                    Result height2 = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(9).getId(), season, 1, 8);
                    Result height3 = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(5).getId(), season, 1, 8);
                    Result height4 = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(12).getId(), season, 1, 8);
                    Result height5 = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(7).getId(), season, 1, 8);
                    Result height6 = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(8).getId(), season, 1, 8);

                    results.add(height1);
                    results.add(height2);
                    results.add(height3);
                    results.add(height4);
                    results.add(height5);
                    results.add(height6);
                    break;
                // Journey 9 (indices 48–53): 1–9, 11–6, 3–5, 12–4, 2–7, 8–10, mirrored by journey
                // 20. Slot 9 is listed second here after being first in journey 7.
                case 9:
                    Result nine1 = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(9).getId(), season, 1, 9);
                    Result nine2 = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(6).getId(), season, 1, 9);
                    Result nine3 = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(5).getId(), season, 1, 9);
                    Result nine4 = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(4).getId(), season, 1, 9);
                    Result nine5 = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(7).getId(), season, 1, 9);
                    Result nine6 = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(10).getId(), season, 1, 9);

                    results.add(nine1);
                    results.add(nine2);
                    results.add(nine3);
                    results.add(nine4);
                    results.add(nine5);
                    results.add(nine6);
                    break;
                // Journey 10 (indices 54–59): 5–1, 6–3, 9–11, 8–12, 7–10, 4–2, mirrored by journey
                // 21. By this point slot 1 has met ten of its eleven opponents, all but slot 6.
                case 10:
                    Result ten1 = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(1).getId(), season, 1, 10);
                    Result ten2 = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(3).getId(), season, 1, 10);
                    Result ten3 = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(11).getId(), season, 1, 10);
                    Result ten4 = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(12).getId(), season, 1, 10);
                    Result ten5 = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(10).getId(), season, 1, 10);
                    Result ten6 = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(2).getId(), season, 1, 10);

                    results.add(ten1);
                    results.add(ten2);
                    results.add(ten3);
                    results.add(ten4);
                    results.add(ten5);
                    results.add(ten6);
                    break;
                // Journey 11 (indices 60–65): 1–6, 11–3, 5–9, 12–7, 2–10, 4–8. This ends the first
                // round: every slot has now met all eleven others once. Journey 22 mirrors it.
                case 11:
                    Result eleven1 = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(6).getId(), season, 1, 11);
                    Result eleven2 = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(3).getId(), season, 1, 11);
                    Result eleven3 = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(9).getId(), season, 1, 11);
                    Result eleven4 = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(7).getId(), season, 1, 11);
                    Result eleven5 = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(10).getId(), season, 1, 11);
                    Result eleven6 = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(8).getId(), season, 1, 11);

                    results.add(eleven1);
                    results.add(eleven2);
                    results.add(eleven3);
                    results.add(eleven4);
                    results.add(eleven5);
                    results.add(eleven6);
                    break;
                // Journey 12 (indices 66–71) opens the second round. Each pairing is journey 1's
                // with the slots swapped, so 1–12 becomes 12–1 and 6–7 becomes 7–6. Changing a
                // first-round pairing without changing its mirror here breaks the once-each-way
                // pattern.
                case 12:
                    Result twelve1 = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(1).getId(), season, 1, 12);
                    Result twelve2 = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(11).getId(), season, 1, 12);
                    Result twelve3 = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(3).getId(), season, 1, 12);
                    Result twelve4 = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(9).getId(), season, 1, 12);
                    Result twelve5 = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(5).getId(), season, 1, 12);
                    Result twelve6 = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(6).getId(), season, 1, 12);

                    results.add(twelve1);
                    results.add(twelve2);
                    results.add(twelve3);
                    results.add(twelve4);
                    results.add(twelve5);
                    results.add(twelve6);
                    break;
                // Journey 13 (indices 72–77) reverses journey 2: 1–10, 11–4, 3–8, 9–7, 5–12, 6–2.
                // Slot 1 is listed first again, matching the odd-journey pattern.
                case 13:
                    Result thirteen1 = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(10).getId(), season, 1, 13);
                    Result thirteen2 = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(4).getId(), season, 1, 13);
                    Result thirteen3 = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(8).getId(), season, 1, 13);
                    Result thirteen4 = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(7).getId(), season, 1, 13);
                    Result thirteen5 = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(12).getId(), season, 1, 13);
                    Result thirteen6 = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(2).getId(), season, 1, 13);

                    results.add(thirteen1);
                    results.add(thirteen2);
                    results.add(thirteen3);
                    results.add(thirteen4);
                    results.add(thirteen5);
                    results.add(thirteen6);
                    break;
                // Journey 14 (indices 78–83) reverses journey 3: 4–1, 8–11, 7–3, 12–9, 2–5, 10–6.
                case 14:
                    Result fourteen1 = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(1).getId(), season, 1, 14);
                    Result fourteen2 = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(11).getId(), season, 1, 14);
                    Result fourteen3 = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(3).getId(), season, 1, 14);
                    Result fourteen4 = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(9).getId(), season, 1, 14);
                    Result fourteen5 = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(5).getId(), season, 1, 14);
                    Result fourteen6 = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(6).getId(), season, 1, 14);

                    results.add(fourteen1);
                    results.add(fourteen2);
                    results.add(fourteen3);
                    results.add(fourteen4);
                    results.add(fourteen5);
                    results.add(fourteen6);
                    break;
                // Journey 15 (indices 84–89) reverses journey 4: 1–8, 11–7, 3–12, 9–2, 5–10, 6–4.
                case 15:
                    Result fifteen1 = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(8).getId(), season, 1, 15);
                    Result fifteen2 = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(7).getId(), season, 1, 15);
                    Result fifteen3 = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(12).getId(), season, 1, 15);
                    Result fifteen4 = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(2).getId(), season, 1, 15);
                    Result fifteen5 = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(10).getId(), season, 1, 15);
                    Result fifteen6 = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(4).getId(), season, 1, 15);

                    results.add(fifteen1);
                    results.add(fifteen2);
                    results.add(fifteen3);
                    results.add(fifteen4);
                    results.add(fifteen5);
                    results.add(fifteen6);
                    break;
                // Journey 16 (indices 90–95) reverses journey 5: 7–1, 12–11, 2–3, 10–9, 4–5, 8–6.
                case 16:
                    Result sixteen1 = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(1).getId(), season, 1, 16);
                    Result sixteen2 = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(11).getId(), season, 1, 16);
                    Result sixteen3 = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(3).getId(), season, 1, 16);
                    Result sixteen4 = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(9).getId(), season, 1, 16);
                    Result sixteen5 = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(5).getId(), season, 1, 16);
                    Result sixteen6 = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(6).getId(), season, 1, 16);

                    results.add(sixteen1);
                    results.add(sixteen2);
                    results.add(sixteen3);
                    results.add(sixteen4);
                    results.add(sixteen5);
                    results.add(sixteen6);
                    break;
                // Journey 17 (indices 96–101) reverses journey 6: 1–2, 11–10, 3–4, 9–8, 5–7, 12–6.
                // Slots 6 and 12 meet for the second time, now with 12 listed first.
                case 17:
                    Result seventeen1 = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(2).getId(), season, 1, 17);
                    Result seventeen2 = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(10).getId(), season, 1, 17);
                    Result seventeen3 = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(4).getId(), season, 1, 17);
                    Result seventeen4 = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(8).getId(), season, 1, 17);
                    Result seventeen5 = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(7).getId(), season, 1, 17);
                    Result seventeen6 = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(6).getId(), season, 1, 17);

                    results.add(seventeen1);
                    results.add(seventeen2);
                    results.add(seventeen3);
                    results.add(seventeen4);
                    results.add(seventeen5);
                    results.add(seventeen6);
                    break;
                // Journey 18 (indices 102–107) reverses journey 7: 11–1, 3–9, 6–5, 2–12, 4–10,
                // 8–7.
                case 18:
                    Result eighteen1 = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(1).getId(), season, 1, 18);
                    Result eighteen2 = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(9).getId(), season, 1, 18);
                    Result eighteen3 = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(5).getId(), season, 1, 18);
                    Result eighteen4 = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(12).getId(), season, 1, 18);
                    Result eighteen5 = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(10).getId(), season, 1, 18);
                    Result eighteen6 = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(7).getId(), season, 1, 18);

                    results.add(eighteen1);
                    results.add(eighteen2);
                    results.add(eighteen3);
                    results.add(eighteen4);
                    results.add(eighteen5);
                    results.add(eighteen6);
                    break;
                // Journey 19 (indices 108–113) reverses journey 8: 1–3, 9–6, 5–11, 12–10, 7–4,
                // 8–2.
                case 19:
                    Result nineteen1 = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(3).getId(), season, 1, 19);
                    Result nineteen2 = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(6).getId(), season, 1, 19);
                    Result nineteen3 = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(11).getId(), season, 1, 19);
                    Result nineteen4 = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(10).getId(), season, 1, 19);
                    Result nineteen5 = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(4).getId(), season, 1, 19);
                    Result nineteen6 = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(2).getId(), season, 1, 19);

                    results.add(nineteen1);
                    results.add(nineteen2);
                    results.add(nineteen3);
                    results.add(nineteen4);
                    results.add(nineteen5);
                    results.add(nineteen6);
                    break;
                // Journey 20 (indices 114–119) reverses journey 9: 9–1, 6–11, 5–3, 4–12, 7–2,
                // 10–8.
                case 20:
                    Result twenty1 = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(1).getId(), season, 1, 20);
                    Result twenty2 = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(11).getId(), season, 1, 20);
                    Result twenty3 = new Result(db.getDivision1().get(5).getId(), db.getDivision1().get(3).getId(), season, 1, 20);
                    Result twenty4 = new Result(db.getDivision1().get(4).getId(), db.getDivision1().get(12).getId(), season, 1, 20);
                    Result twenty5 = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(2).getId(), season, 1, 20);
                    Result twenty6 = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(8).getId(), season, 1, 20);

                    results.add(twenty1);
                    results.add(twenty2);
                    results.add(twenty3);
                    results.add(twenty4);
                    results.add(twenty5);
                    results.add(twenty6);
                    break;
                // Journey 21 (indices 120–125) reverses journey 10: 1–5, 3–6, 11–9, 12–8, 10–7,
                // 2–4.
                case 21:
                    Result twentyone1 = new Result(db.getDivision1().get(1).getId(), db.getDivision1().get(5).getId(), season, 1, 21);
                    Result twentyone2 = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(6).getId(), season, 1, 21);
                    Result twentyone3 = new Result(db.getDivision1().get(11).getId(), db.getDivision1().get(9).getId(), season, 1, 21);
                    Result twentyone4 = new Result(db.getDivision1().get(12).getId(), db.getDivision1().get(8).getId(), season, 1, 21);
                    Result twentyone5 = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(7).getId(), season, 1, 21);
                    Result twentyone6 = new Result(db.getDivision1().get(2).getId(), db.getDivision1().get(4).getId(), season, 1, 21);

                    results.add(twentyone1);
                    results.add(twentyone2);
                    results.add(twentyone3);
                    results.add(twentyone4);
                    results.add(twentyone5);
                    results.add(twentyone6);
                    break;
                // Journey 22 (indices 126–131) reverses journey 11 and closes division 1: 6–1,
                // 3–11, 9–5, 7–12, 10–2, 8–4. The next constructor loop starts division 2 at index
                // 132.
                case 22:
                    Result twentytwo1 = new Result(db.getDivision1().get(6).getId(), db.getDivision1().get(1).getId(), season, 1, 22);
                    Result twentytwo2 = new Result(db.getDivision1().get(3).getId(), db.getDivision1().get(11).getId(), season, 1, 22);
                    Result twentytwo3 = new Result(db.getDivision1().get(9).getId(), db.getDivision1().get(5).getId(), season, 1, 22);
                    Result twentytwo4 = new Result(db.getDivision1().get(7).getId(), db.getDivision1().get(12).getId(), season, 1, 22);
                    Result twentytwo5 = new Result(db.getDivision1().get(10).getId(), db.getDivision1().get(2).getId(), season, 1, 22);
                    Result twentytwo6 = new Result(db.getDivision1().get(8).getId(), db.getDivision1().get(4).getId(), season, 1, 22);

                    results.add(twentytwo1);
                    results.add(twentytwo2);
                    results.add(twentytwo3);
                    results.add(twentytwo4);
                    results.add(twentytwo5);
                    results.add(twentytwo6);
                    // Last break of division 1. Without it, control would simply leave the switch,
                    // because no case follows.
                    break;
            }
        } else if(division==2) {
            // Same 22 pairing tables as division 1, applied to the collection from getDivision2(),
            // with literal 2 as the division value. A complete run fills indices 132 to 263.
            switch (journey) {
                // Division 2 journey 1 (indices 132–137): slot 1 meets slot 12 and slot 6 meets
                // slot 7, as in division 1. Only the source collection and the division literal
                // differ.
                case 1:
                    // The fourth argument is 2 to match this branch. Copying a block for another
                    // division needs both the getDivision call and this literal changed together,
                    // or fixtures are labelled with the wrong division.
                    Result oneA = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(12).getId(), season, 2, 1);
                    Result oneB = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(2).getId(), season, 2, 1);
                    Result oneC = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(10).getId(), season, 2, 1);
                    Result oneD = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(4).getId(), season, 2, 1);
                    Result oneE = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(8).getId(), season, 2, 1);
                    Result oneF = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(7).getId(), season, 2, 1);


                    // Adds follow construction so that a failing lookup in getDivision2() appends
                    // nothing for this journey.
                    results.add(oneA);
                    results.add(oneB);
                    results.add(oneC);
                    results.add(oneD);
                    results.add(oneE);
                    results.add(oneF);

                    // Prevents fall-through into journey 2, which would double this call's output
                    // to twelve entries.
                    break;
                // Division 2 journey 2 (indices 138–143): slot 1 is listed second against slot 10,
                // and slot 12 is listed first against slot 5.
                case 2:
                    Result twoA = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(1).getId(), season, 2, 2);
                    Result twoB = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(11).getId(), season, 2, 2);
                    Result twoC = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(3).getId(), season, 2, 2);
                    Result twoD = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(9).getId(), season, 2, 2);
                    Result twoE = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(5).getId(), season, 2, 2);
                    Result twoF = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(6).getId(), season, 2, 2);

                    results.add(twoA);
                    results.add(twoB);
                    results.add(twoC);
                    results.add(twoD);
                    results.add(twoE);
                    results.add(twoF);
                    break;
                // Division 2 journey 3 (indices 144–149): slot 9 is listed first against slot 12.
                // In journey 14 that order is swapped.
                case 3:
                    Result threeA = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(4).getId(), season, 2, 3);
                    Result threeB = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(8).getId(), season, 2, 3);
                    Result threeC = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(7).getId(), season, 2, 3);
                    Result threeD = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(12).getId(), season, 2, 3);
                    Result threeE = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(2).getId(), season, 2, 3);
                    Result threeF = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(10).getId(), season, 2, 3);

                    results.add(threeA);
                    results.add(threeB);
                    results.add(threeC);
                    results.add(threeD);
                    results.add(threeE);
                    results.add(threeF);
                    break;
                // Division 2 journey 4 (indices 150–155): slot 8 is listed first against slot 1,
                // the fourth distinct opponent for slot 1 so far.
                case 4:
                    Result fourA = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(1).getId(), season, 2, 4);
                    Result fourB = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(11).getId(), season, 2, 4);
                    Result fourC = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(3).getId(), season, 2, 4);
                    Result fourD = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(9).getId(), season, 2, 4);
                    Result fourE = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(5).getId(), season, 2, 4);
                    Result fourF = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(6).getId(), season, 2, 4);

                    results.add(fourA);
                    results.add(fourB);
                    results.add(fourC);
                    results.add(fourD);
                    results.add(fourE);
                    results.add(fourF);
                    break;
                // Division 2 journey 5 (indices 156–161): slot 6 is listed first against slot 8;
                // their reverse appears in journey 16 at indices 222–227.
                case 5:
                    Result fiveA = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(7).getId(), season, 2, 5);
                    Result fiveB = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(12).getId(), season, 2, 5);
                    Result fiveC = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(2).getId(), season, 2, 5);
                    Result fiveD = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(10).getId(), season, 2, 5);
                    Result fiveE = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(4).getId(), season, 2, 5);
                    Result fiveF = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(8).getId(), season, 2, 5);

                    results.add(fiveA);
                    results.add(fiveB);
                    results.add(fiveC);
                    results.add(fiveD);
                    results.add(fiveE);
                    results.add(fiveF);
                    break;
                // Division 2 journey 6 (indices 162–167): the only first-round meeting of slots 6
                // and 12, with slot 6 listed first.
                case 6:
                    Result sixA = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(1).getId(), season, 2, 6);
                    Result sixB = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(11).getId(), season, 2, 6);
                    Result sixC = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(3).getId(), season, 2, 6);
                    Result sixD = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(9).getId(), season, 2, 6);
                    Result sixE = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(5).getId(), season, 2, 6);
                    Result sixF = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(12).getId(), season, 2, 6);

                    results.add(sixA);
                    results.add(sixB);
                    results.add(sixC);
                    results.add(sixD);
                    results.add(sixE);
                    results.add(sixF);

                    break;
                // Division 2 journey 7 (indices 168–173): slot 7 is listed first against slot 8.
                // Journey 18 swaps them.
                case 7:
                    Result sevenA = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(11).getId(), season, 2, 7);
                    Result sevenB = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(3).getId(), season, 2, 7);
                    Result sevenC = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(6).getId(), season, 2, 7);
                    Result sevenD = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(2).getId(), season, 2, 7);
                    Result sevenE = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(4).getId(), season, 2, 7);
                    Result sevenF = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(8).getId(), season, 2, 7);

                    results.add(sevenA);
                    results.add(sevenB);
                    results.add(sevenC);
                    results.add(sevenD);
                    results.add(sevenE);
                    results.add(sevenF);
                    break;
                // Division 2 journey 8 (indices 174–179): slot 3 is listed first against slot 1,
                // which keeps slot 1 second in an even journey.
                case 8:
                    Result height1 = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(1).getId(), season, 2, 8);
                    Result height2 = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(9).getId(), season, 2, 8);
                    Result height3 = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(5).getId(), season, 2, 8);
                    Result height4 = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(12).getId(), season, 2, 8);
                    Result height5 = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(7).getId(), season, 2, 8);
                    Result height6 = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(8).getId(), season, 2, 8);

                    results.add(height1);
                    results.add(height2);
                    results.add(height3);
                    results.add(height4);
                    results.add(height5);
                    results.add(height6);
                    break;
                // Division 2 journey 9 (indices 180–185): slot 8 is listed first against slot 10.
                // The pair meets again in journey 20 with slot 10 first.
                case 9:
                    Result nine1 = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(9).getId(), season, 2, 9);
                    Result nine2 = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(6).getId(), season, 2, 9);
                    Result nine3 = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(5).getId(), season, 2, 9);
                    Result nine4 = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(4).getId(), season, 2, 9);
                    Result nine5 = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(7).getId(), season, 2, 9);
                    Result nine6 = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(10).getId(), season, 2, 9);

                    results.add(nine1);
                    results.add(nine2);
                    results.add(nine3);
                    results.add(nine4);
                    results.add(nine5);
                    results.add(nine6);
                    break;
                // Division 2 journey 10 (indices 186–191): slot 4 is listed first against slot 2,
                // and slot 9 first against slot 11.
                case 10:
                    Result ten1 = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(1).getId(), season, 2, 10);
                    Result ten2 = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(3).getId(), season, 2, 10);
                    Result ten3 = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(11).getId(), season, 2, 10);
                    Result ten4 = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(12).getId(), season, 2, 10);
                    Result ten5 = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(10).getId(), season, 2, 10);
                    Result ten6 = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(2).getId(), season, 2, 10);

                    results.add(ten1);
                    results.add(ten2);
                    results.add(ten3);
                    results.add(ten4);
                    results.add(ten5);
                    results.add(ten6);
                    break;
                // Division 2 journey 11 (indices 192–197) completes the first round for this
                // division. Slot 1 meets slot 6, the last opponent it had not yet faced.
                case 11:
                    Result eleven1 = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(6).getId(), season, 2, 11);
                    Result eleven2 = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(3).getId(), season, 2, 11);
                    Result eleven3 = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(9).getId(), season, 2, 11);
                    Result eleven4 = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(7).getId(), season, 2, 11);
                    Result eleven5 = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(10).getId(), season, 2, 11);
                    Result eleven6 = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(8).getId(), season, 2, 11);

                    results.add(eleven1);
                    results.add(eleven2);
                    results.add(eleven3);
                    results.add(eleven4);
                    results.add(eleven5);
                    results.add(eleven6);
                    break;
                // Division 2 journey 12 (indices 198–203) mirrors journey 1: slot 12 is now listed
                // before slot 1.
                case 12:
                    Result twelve1 = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(1).getId(), season, 2, 12);
                    Result twelve2 = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(11).getId(), season, 2, 12);
                    Result twelve3 = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(3).getId(), season, 2, 12);
                    Result twelve4 = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(9).getId(), season, 2, 12);
                    Result twelve5 = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(5).getId(), season, 2, 12);
                    Result twelve6 = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(6).getId(), season, 2, 12);

                    results.add(twelve1);
                    results.add(twelve2);
                    results.add(twelve3);
                    results.add(twelve4);
                    results.add(twelve5);
                    results.add(twelve6);
                    break;
                // Division 2 journey 13 (indices 204–209) mirrors journey 2: slot 1 is listed
                // first against slot 10.
                case 13:
                    Result thirteen1 = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(10).getId(), season, 2, 13);
                    Result thirteen2 = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(4).getId(), season, 2, 13);
                    Result thirteen3 = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(8).getId(), season, 2, 13);
                    Result thirteen4 = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(7).getId(), season, 2, 13);
                    Result thirteen5 = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(12).getId(), season, 2, 13);
                    Result thirteen6 = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(2).getId(), season, 2, 13);

                    results.add(thirteen1);
                    results.add(thirteen2);
                    results.add(thirteen3);
                    results.add(thirteen4);
                    results.add(thirteen5);
                    results.add(thirteen6);
                    break;
                // Division 2 journey 14 (indices 210–215) mirrors journey 3: slot 12 is listed
                // first against slot 9.
                case 14:
                    Result fourteen1 = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(1).getId(), season, 2, 14);
                    Result fourteen2 = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(11).getId(), season, 2, 14);
                    Result fourteen3 = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(3).getId(), season, 2, 14);
                    Result fourteen4 = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(9).getId(), season, 2, 14);
                    Result fourteen5 = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(5).getId(), season, 2, 14);
                    Result fourteen6 = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(6).getId(), season, 2, 14);

                    results.add(fourteen1);
                    results.add(fourteen2);
                    results.add(fourteen3);
                    results.add(fourteen4);
                    results.add(fourteen5);
                    results.add(fourteen6);
                    break;
                // Division 2 journey 15 (indices 216–221) mirrors journey 4: slot 3 is listed
                // first against slot 12.
                case 15:
                    Result fifteen1 = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(8).getId(), season, 2, 15);
                    Result fifteen2 = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(7).getId(), season, 2, 15);
                    Result fifteen3 = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(12).getId(), season, 2, 15);
                    Result fifteen4 = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(2).getId(), season, 2, 15);
                    Result fifteen5 = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(10).getId(), season, 2, 15);
                    Result fifteen6 = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(4).getId(), season, 2, 15);

                    results.add(fifteen1);
                    results.add(fifteen2);
                    results.add(fifteen3);
                    results.add(fifteen4);
                    results.add(fifteen5);
                    results.add(fifteen6);
                    break;
                // Division 2 journey 16 (indices 222–227) mirrors journey 5: slot 8 is listed
                // first against slot 6.
                case 16:
                    Result sixteen1 = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(1).getId(), season, 2, 16);
                    Result sixteen2 = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(11).getId(), season, 2, 16);
                    Result sixteen3 = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(3).getId(), season, 2, 16);
                    Result sixteen4 = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(9).getId(), season, 2, 16);
                    Result sixteen5 = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(5).getId(), season, 2, 16);
                    Result sixteen6 = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(6).getId(), season, 2, 16);

                    results.add(sixteen1);
                    results.add(sixteen2);
                    results.add(sixteen3);
                    results.add(sixteen4);
                    results.add(sixteen5);
                    results.add(sixteen6);
                    break;
                // Division 2 journey 17 (indices 228–233) mirrors journey 6: slot 12 is listed
                // first against slot 6.
                case 17:
                    Result seventeen1 = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(2).getId(), season, 2, 17);
                    Result seventeen2 = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(10).getId(), season, 2, 17);
                    Result seventeen3 = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(4).getId(), season, 2, 17);
                    Result seventeen4 = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(8).getId(), season, 2, 17);
                    Result seventeen5 = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(7).getId(), season, 2, 17);
                    Result seventeen6 = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(6).getId(), season, 2, 17);

                    results.add(seventeen1);
                    results.add(seventeen2);
                    results.add(seventeen3);
                    results.add(seventeen4);
                    results.add(seventeen5);
                    results.add(seventeen6);
                    break;
                // Division 2 journey 18 (indices 234–239) mirrors journey 7: slot 11 is listed
                // first against slot 1.
                case 18:
                    Result eighteen1 = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(1).getId(), season, 2, 18);
                    Result eighteen2 = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(9).getId(), season, 2, 18);
                    Result eighteen3 = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(5).getId(), season, 2, 18);
                    Result eighteen4 = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(12).getId(), season, 2, 18);
                    Result eighteen5 = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(10).getId(), season, 2, 18);
                    Result eighteen6 = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(7).getId(), season, 2, 18);

                    results.add(eighteen1);
                    results.add(eighteen2);
                    results.add(eighteen3);
                    results.add(eighteen4);
                    results.add(eighteen5);
                    results.add(eighteen6);
                    break;
                // Division 2 journey 19 (indices 240–245) mirrors journey 8: slot 5 is listed
                // first against slot 11.
                case 19:
                    Result nineteen1 = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(3).getId(), season, 2, 19);
                    Result nineteen2 = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(6).getId(), season, 2, 19);
                    Result nineteen3 = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(11).getId(), season, 2, 19);
                    Result nineteen4 = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(10).getId(), season, 2, 19);
                    Result nineteen5 = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(4).getId(), season, 2, 19);
                    Result nineteen6 = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(2).getId(), season, 2, 19);

                    results.add(nineteen1);
                    results.add(nineteen2);
                    results.add(nineteen3);
                    results.add(nineteen4);
                    results.add(nineteen5);
                    results.add(nineteen6);
                    break;
                // Division 2 journey 20 (indices 246–251) mirrors journey 9: slot 10 is listed
                // first against slot 8.
                case 20:
                    Result twenty1 = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(1).getId(), season, 2, 20);
                    Result twenty2 = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(11).getId(), season, 2, 20);
                    Result twenty3 = new Result(db.getDivision2().get(5).getId(), db.getDivision2().get(3).getId(), season, 2, 20);
                    Result twenty4 = new Result(db.getDivision2().get(4).getId(), db.getDivision2().get(12).getId(), season, 2, 20);
                    Result twenty5 = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(2).getId(), season, 2, 20);
                    Result twenty6 = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(8).getId(), season, 2, 20);

                    results.add(twenty1);
                    results.add(twenty2);
                    results.add(twenty3);
                    results.add(twenty4);
                    results.add(twenty5);
                    results.add(twenty6);
                    break;
                // Division 2 journey 21 (indices 252–257) mirrors journey 10: slot 2 is listed
                // first against slot 4.
                case 21:
                    Result twentyone1 = new Result(db.getDivision2().get(1).getId(), db.getDivision2().get(5).getId(), season, 2, 21);
                    Result twentyone2 = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(6).getId(), season, 2, 21);
                    Result twentyone3 = new Result(db.getDivision2().get(11).getId(), db.getDivision2().get(9).getId(), season, 2, 21);
                    Result twentyone4 = new Result(db.getDivision2().get(12).getId(), db.getDivision2().get(8).getId(), season, 2, 21);
                    Result twentyone5 = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(7).getId(), season, 2, 21);
                    Result twentyone6 = new Result(db.getDivision2().get(2).getId(), db.getDivision2().get(4).getId(), season, 2, 21);

                    results.add(twentyone1);
                    results.add(twentyone2);
                    results.add(twentyone3);
                    results.add(twentyone4);
                    results.add(twentyone5);
                    results.add(twentyone6);
                    break;
                // Division 2 journey 22 (indices 258–263) mirrors journey 11 and is the last block
                // for this division. Slot 6 is listed first against slot 1.
                case 22:
                    Result twentytwo1 = new Result(db.getDivision2().get(6).getId(), db.getDivision2().get(1).getId(), season, 2, 22);
                    Result twentytwo2 = new Result(db.getDivision2().get(3).getId(), db.getDivision2().get(11).getId(), season, 2, 22);
                    Result twentytwo3 = new Result(db.getDivision2().get(9).getId(), db.getDivision2().get(5).getId(), season, 2, 22);
                    Result twentytwo4 = new Result(db.getDivision2().get(7).getId(), db.getDivision2().get(12).getId(), season, 2, 22);
                    Result twentytwo5 = new Result(db.getDivision2().get(10).getId(), db.getDivision2().get(2).getId(), season, 2, 22);
                    Result twentytwo6 = new Result(db.getDivision2().get(8).getId(), db.getDivision2().get(4).getId(), season, 2, 22);

                    results.add(twentytwo1);
                    results.add(twentytwo2);
                    results.add(twentytwo3);
                    results.add(twentytwo4);
                    results.add(twentytwo5);
                    results.add(twentytwo6);
                    break;
            }
        } else if(division==3) {
            // Division 3 reads getDivision3() and writes division literal 3. A complete run places
            // its 132 entries at indices 264 to 395.
            switch (journey) {
                // Division 3 journey 1 (indices 264–269): the opening pairings 1–12, 11–2, 3–10,
                // 9–4, 5–8, 6–7, drawn from this division's collection.
                case 1:
                    // As in the other divisions, each Result needs two lookups in getDivision3(),
                    // so a collection with fewer than thirteen positions cannot supply slot 12.
                    Result oneA = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(12).getId(), season, 3, 1);
                    Result oneB = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(2).getId(), season, 3, 1);
                    Result oneC = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(10).getId(), season, 3, 1);
                    Result oneD = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(4).getId(), season, 3, 1);
                    Result oneE = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(8).getId(), season, 3, 1);
                    Result oneF = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(7).getId(), season, 3, 1);


                    // The six adds follow the six constructions, so the list never holds a partial
                    // journey from this branch.
                    results.add(oneA);
                    results.add(oneB);
                    results.add(oneC);
                    results.add(oneD);
                    results.add(oneE);
                    results.add(oneF);

                    break;
                // Division 3 journey 2 (indices 270–275): slot 7 is listed first against slot 9.
                // Journey 13 reverses it.
                case 2:
                    Result twoA = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(1).getId(), season, 3, 2);
                    Result twoB = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(11).getId(), season, 3, 2);
                    Result twoC = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(3).getId(), season, 3, 2);
                    Result twoD = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(9).getId(), season, 3, 2);
                    Result twoE = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(5).getId(), season, 3, 2);
                    Result twoF = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(6).getId(), season, 3, 2);

                    results.add(twoA);
                    results.add(twoB);
                    results.add(twoC);
                    results.add(twoD);
                    results.add(twoE);
                    results.add(twoF);
                    break;
                // Division 3 journey 3 (indices 276–281): slot 5 is listed first against slot 2,
                // and slot 6 first against slot 10.
                case 3:
                    Result threeA = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(4).getId(), season, 3, 3);
                    Result threeB = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(8).getId(), season, 3, 3);
                    Result threeC = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(7).getId(), season, 3, 3);
                    Result threeD = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(12).getId(), season, 3, 3);
                    Result threeE = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(2).getId(), season, 3, 3);
                    Result threeF = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(10).getId(), season, 3, 3);

                    results.add(threeA);
                    results.add(threeB);
                    results.add(threeC);
                    results.add(threeD);
                    results.add(threeE);
                    results.add(threeF);
                    break;
                // Division 3 journey 4 (indices 282–287): slot 10 is listed first against slot 5,
                // and slot 4 first against slot 6.
                case 4:
                    Result fourA = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(1).getId(), season, 3, 4);
                    Result fourB = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(11).getId(), season, 3, 4);
                    Result fourC = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(3).getId(), season, 3, 4);
                    Result fourD = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(9).getId(), season, 3, 4);
                    Result fourE = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(5).getId(), season, 3, 4);
                    Result fourF = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(6).getId(), season, 3, 4);

                    results.add(fourA);
                    results.add(fourB);
                    results.add(fourC);
                    results.add(fourD);
                    results.add(fourE);
                    results.add(fourF);
                    break;
                // Division 3 journey 5 (indices 288–293): slot 3 is listed first against slot 2.
                // In journey 16 slot 2 comes first.
                case 5:
                    Result fiveA = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(7).getId(), season, 3, 5);
                    Result fiveB = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(12).getId(), season, 3, 5);
                    Result fiveC = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(2).getId(), season, 3, 5);
                    Result fiveD = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(10).getId(), season, 3, 5);
                    Result fiveE = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(4).getId(), season, 3, 5);
                    Result fiveF = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(8).getId(), season, 3, 5);

                    results.add(fiveA);
                    results.add(fiveB);
                    results.add(fiveC);
                    results.add(fiveD);
                    results.add(fiveE);
                    results.add(fiveF);
                    break;
                // Division 3 journey 6 (indices 294–299): slot 8 is listed first against slot 9,
                // and slot 7 first against slot 5.
                case 6:
                    Result sixA = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(1).getId(), season, 3, 6);
                    Result sixB = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(11).getId(), season, 3, 6);
                    Result sixC = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(3).getId(), season, 3, 6);
                    Result sixD = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(9).getId(), season, 3, 6);
                    Result sixE = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(5).getId(), season, 3, 6);
                    Result sixF = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(12).getId(), season, 3, 6);

                    results.add(sixA);
                    results.add(sixB);
                    results.add(sixC);
                    results.add(sixD);
                    results.add(sixE);
                    results.add(sixF);

                    break;
                // Division 3 journey 7 (indices 300–305): slot 12 is listed first against slot 2.
                // Their reverse is at indices 366–371 in journey 18.
                case 7:
                    Result sevenA = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(11).getId(), season, 3, 7);
                    Result sevenB = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(3).getId(), season, 3, 7);
                    Result sevenC = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(6).getId(), season, 3, 7);
                    Result sevenD = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(2).getId(), season, 3, 7);
                    Result sevenE = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(4).getId(), season, 3, 7);
                    Result sevenF = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(8).getId(), season, 3, 7);

                    results.add(sevenA);
                    results.add(sevenB);
                    results.add(sevenC);
                    results.add(sevenD);
                    results.add(sevenE);
                    results.add(sevenF);
                    break;
                // Division 3 journey 8 (indices 306–311): slot 4 is listed first against slot 7,
                // and slot 2 first against slot 8.
                case 8:
                    Result height1 = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(1).getId(), season, 3, 8);
                    Result height2 = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(9).getId(), season, 3, 8);
                    Result height3 = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(5).getId(), season, 3, 8);
                    Result height4 = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(12).getId(), season, 3, 8);
                    Result height5 = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(7).getId(), season, 3, 8);
                    Result height6 = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(8).getId(), season, 3, 8);

                    results.add(height1);
                    results.add(height2);
                    results.add(height3);
                    results.add(height4);
                    results.add(height5);
                    results.add(height6);
                    break;
                // Division 3 journey 9 (indices 312–317): slot 12 is listed first against slot 4,
                // and slot 2 first against slot 7.
                case 9:
                    Result nine1 = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(9).getId(), season, 3, 9);
                    Result nine2 = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(6).getId(), season, 3, 9);
                    Result nine3 = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(5).getId(), season, 3, 9);
                    Result nine4 = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(4).getId(), season, 3, 9);
                    Result nine5 = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(7).getId(), season, 3, 9);
                    Result nine6 = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(10).getId(), season, 3, 9);

                    results.add(nine1);
                    results.add(nine2);
                    results.add(nine3);
                    results.add(nine4);
                    results.add(nine5);
                    results.add(nine6);
                    break;
                // Division 3 journey 10 (indices 318–323): slot 7 is listed first against slot 10,
                // and slot 8 first against slot 12.
                case 10:
                    Result ten1 = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(1).getId(), season, 3, 10);
                    Result ten2 = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(3).getId(), season, 3, 10);
                    Result ten3 = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(11).getId(), season, 3, 10);
                    Result ten4 = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(12).getId(), season, 3, 10);
                    Result ten5 = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(10).getId(), season, 3, 10);
                    Result ten6 = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(2).getId(), season, 3, 10);

                    results.add(ten1);
                    results.add(ten2);
                    results.add(ten3);
                    results.add(ten4);
                    results.add(ten5);
                    results.add(ten6);
                    break;
                // Division 3 journey 11 (indices 324–329): slot 12 is listed first against slot 7.
                // This closes the first round for division 3.
                case 11:
                    Result eleven1 = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(6).getId(), season, 3, 11);
                    Result eleven2 = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(3).getId(), season, 3, 11);
                    Result eleven3 = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(9).getId(), season, 3, 11);
                    Result eleven4 = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(7).getId(), season, 3, 11);
                    Result eleven5 = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(10).getId(), season, 3, 11);
                    Result eleven6 = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(8).getId(), season, 3, 11);

                    results.add(eleven1);
                    results.add(eleven2);
                    results.add(eleven3);
                    results.add(eleven4);
                    results.add(eleven5);
                    results.add(eleven6);
                    break;
                // Division 3 journey 12 (indices 330–335) mirrors journey 1: slot 7 is listed
                // first against slot 6.
                case 12:
                    Result twelve1 = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(1).getId(), season, 3, 12);
                    Result twelve2 = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(11).getId(), season, 3, 12);
                    Result twelve3 = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(3).getId(), season, 3, 12);
                    Result twelve4 = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(9).getId(), season, 3, 12);
                    Result twelve5 = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(5).getId(), season, 3, 12);
                    Result twelve6 = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(6).getId(), season, 3, 12);

                    results.add(twelve1);
                    results.add(twelve2);
                    results.add(twelve3);
                    results.add(twelve4);
                    results.add(twelve5);
                    results.add(twelve6);
                    break;
                // Division 3 journey 13 (indices 336–341) mirrors journey 2: slot 9 is listed
                // first against slot 7.
                case 13:
                    Result thirteen1 = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(10).getId(), season, 3, 13);
                    Result thirteen2 = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(4).getId(), season, 3, 13);
                    Result thirteen3 = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(8).getId(), season, 3, 13);
                    Result thirteen4 = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(7).getId(), season, 3, 13);
                    Result thirteen5 = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(12).getId(), season, 3, 13);
                    Result thirteen6 = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(2).getId(), season, 3, 13);

                    results.add(thirteen1);
                    results.add(thirteen2);
                    results.add(thirteen3);
                    results.add(thirteen4);
                    results.add(thirteen5);
                    results.add(thirteen6);
                    break;
                // Division 3 journey 14 (indices 342–347) mirrors journey 3: slot 2 is listed
                // first against slot 5.
                case 14:
                    Result fourteen1 = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(1).getId(), season, 3, 14);
                    Result fourteen2 = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(11).getId(), season, 3, 14);
                    Result fourteen3 = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(3).getId(), season, 3, 14);
                    Result fourteen4 = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(9).getId(), season, 3, 14);
                    Result fourteen5 = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(5).getId(), season, 3, 14);
                    Result fourteen6 = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(6).getId(), season, 3, 14);

                    results.add(fourteen1);
                    results.add(fourteen2);
                    results.add(fourteen3);
                    results.add(fourteen4);
                    results.add(fourteen5);
                    results.add(fourteen6);
                    break;
                // Division 3 journey 15 (indices 348–353) mirrors journey 4: slot 5 is listed
                // first against slot 10.
                case 15:
                    Result fifteen1 = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(8).getId(), season, 3, 15);
                    Result fifteen2 = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(7).getId(), season, 3, 15);
                    Result fifteen3 = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(12).getId(), season, 3, 15);
                    Result fifteen4 = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(2).getId(), season, 3, 15);
                    Result fifteen5 = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(10).getId(), season, 3, 15);
                    Result fifteen6 = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(4).getId(), season, 3, 15);

                    results.add(fifteen1);
                    results.add(fifteen2);
                    results.add(fifteen3);
                    results.add(fifteen4);
                    results.add(fifteen5);
                    results.add(fifteen6);
                    break;
                // Division 3 journey 16 (indices 354–359) mirrors journey 5: slot 2 is listed
                // first against slot 3.
                case 16:
                    Result sixteen1 = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(1).getId(), season, 3, 16);
                    Result sixteen2 = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(11).getId(), season, 3, 16);
                    Result sixteen3 = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(3).getId(), season, 3, 16);
                    Result sixteen4 = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(9).getId(), season, 3, 16);
                    Result sixteen5 = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(5).getId(), season, 3, 16);
                    Result sixteen6 = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(6).getId(), season, 3, 16);

                    results.add(sixteen1);
                    results.add(sixteen2);
                    results.add(sixteen3);
                    results.add(sixteen4);
                    results.add(sixteen5);
                    results.add(sixteen6);
                    break;
                // Division 3 journey 17 (indices 360–365) mirrors journey 6: slot 9 is listed
                // first against slot 8.
                case 17:
                    Result seventeen1 = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(2).getId(), season, 3, 17);
                    Result seventeen2 = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(10).getId(), season, 3, 17);
                    Result seventeen3 = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(4).getId(), season, 3, 17);
                    Result seventeen4 = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(8).getId(), season, 3, 17);
                    Result seventeen5 = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(7).getId(), season, 3, 17);
                    Result seventeen6 = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(6).getId(), season, 3, 17);

                    results.add(seventeen1);
                    results.add(seventeen2);
                    results.add(seventeen3);
                    results.add(seventeen4);
                    results.add(seventeen5);
                    results.add(seventeen6);
                    break;
                // Division 3 journey 18 (indices 366–371) mirrors journey 7: slot 2 is listed
                // first against slot 12.
                case 18:
                    Result eighteen1 = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(1).getId(), season, 3, 18);
                    Result eighteen2 = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(9).getId(), season, 3, 18);
                    Result eighteen3 = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(5).getId(), season, 3, 18);
                    Result eighteen4 = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(12).getId(), season, 3, 18);
                    Result eighteen5 = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(10).getId(), season, 3, 18);
                    Result eighteen6 = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(7).getId(), season, 3, 18);

                    results.add(eighteen1);
                    results.add(eighteen2);
                    results.add(eighteen3);
                    results.add(eighteen4);
                    results.add(eighteen5);
                    results.add(eighteen6);
                    break;
                // Division 3 journey 19 (indices 372–377) mirrors journey 8: slot 7 is listed
                // first against slot 4.
                case 19:
                    Result nineteen1 = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(3).getId(), season, 3, 19);
                    Result nineteen2 = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(6).getId(), season, 3, 19);
                    Result nineteen3 = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(11).getId(), season, 3, 19);
                    Result nineteen4 = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(10).getId(), season, 3, 19);
                    Result nineteen5 = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(4).getId(), season, 3, 19);
                    Result nineteen6 = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(2).getId(), season, 3, 19);

                    results.add(nineteen1);
                    results.add(nineteen2);
                    results.add(nineteen3);
                    results.add(nineteen4);
                    results.add(nineteen5);
                    results.add(nineteen6);
                    break;
                // Division 3 journey 20 (indices 378–383) mirrors journey 9: slot 7 is listed
                // first against slot 2.
                case 20:
                    Result twenty1 = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(1).getId(), season, 3, 20);
                    Result twenty2 = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(11).getId(), season, 3, 20);
                    Result twenty3 = new Result(db.getDivision3().get(5).getId(), db.getDivision3().get(3).getId(), season, 3, 20);
                    Result twenty4 = new Result(db.getDivision3().get(4).getId(), db.getDivision3().get(12).getId(), season, 3, 20);
                    Result twenty5 = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(2).getId(), season, 3, 20);
                    Result twenty6 = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(8).getId(), season, 3, 20);

                    results.add(twenty1);
                    results.add(twenty2);
                    results.add(twenty3);
                    results.add(twenty4);
                    results.add(twenty5);
                    results.add(twenty6);
                    break;
                // Division 3 journey 21 (indices 384–389) mirrors journey 10: slot 10 is listed
                // first against slot 7.
                case 21:
                    Result twentyone1 = new Result(db.getDivision3().get(1).getId(), db.getDivision3().get(5).getId(), season, 3, 21);
                    Result twentyone2 = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(6).getId(), season, 3, 21);
                    Result twentyone3 = new Result(db.getDivision3().get(11).getId(), db.getDivision3().get(9).getId(), season, 3, 21);
                    Result twentyone4 = new Result(db.getDivision3().get(12).getId(), db.getDivision3().get(8).getId(), season, 3, 21);
                    Result twentyone5 = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(7).getId(), season, 3, 21);
                    Result twentyone6 = new Result(db.getDivision3().get(2).getId(), db.getDivision3().get(4).getId(), season, 3, 21);

                    results.add(twentyone1);
                    results.add(twentyone2);
                    results.add(twentyone3);
                    results.add(twentyone4);
                    results.add(twentyone5);
                    results.add(twentyone6);
                    break;
                // Division 3 journey 22 (indices 390–395) mirrors journey 11 and ends this
                // division. Division 4 starts at index 396.
                case 22:
                    Result twentytwo1 = new Result(db.getDivision3().get(6).getId(), db.getDivision3().get(1).getId(), season, 3, 22);
                    Result twentytwo2 = new Result(db.getDivision3().get(3).getId(), db.getDivision3().get(11).getId(), season, 3, 22);
                    Result twentytwo3 = new Result(db.getDivision3().get(9).getId(), db.getDivision3().get(5).getId(), season, 3, 22);
                    Result twentytwo4 = new Result(db.getDivision3().get(7).getId(), db.getDivision3().get(12).getId(), season, 3, 22);
                    Result twentytwo5 = new Result(db.getDivision3().get(10).getId(), db.getDivision3().get(2).getId(), season, 3, 22);
                    Result twentytwo6 = new Result(db.getDivision3().get(8).getId(), db.getDivision3().get(4).getId(), season, 3, 22);

                    results.add(twentytwo1);
                    results.add(twentytwo2);
                    results.add(twentytwo3);
                    results.add(twentytwo4);
                    results.add(twentytwo5);
                    results.add(twentytwo6);
                    break;
            }
        }
        else if(division==4) {
            // Division 4 reads getDivision4() and writes division literal 4. A complete run places
            // its entries at indices 396 to 527.
            switch (journey) {
                // Division 4 journey 1 (indices 396–401): slot 9 is listed first against slot 4,
                // and slot 5 first against slot 8.
                case 1:
                    // The division literal here is 4. The season comes from the caller, so every
                    // Result of one constructor run shares one season value.
                    Result oneA = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(12).getId(), season, 4, 1);
                    Result oneB = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(2).getId(), season, 4, 1);
                    Result oneC = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(10).getId(), season, 4, 1);
                    Result oneD = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(4).getId(), season, 4, 1);
                    Result oneE = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(8).getId(), season, 4, 1);
                    Result oneF = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(7).getId(), season, 4, 1);


                    // Adding only after all six lookups succeed keeps journey blocks exactly six
                    // entries long, which the index arithmetic relies on.
                    results.add(oneA);
                    results.add(oneB);
                    results.add(oneC);
                    results.add(oneD);
                    results.add(oneE);
                    results.add(oneF);

                    break;
                // Division 4 journey 2 (indices 402–407): slot 4 is listed first against slot 11,
                // and slot 8 first against slot 3.
                case 2:
                    Result twoA = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(1).getId(), season, 4, 2);
                    Result twoB = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(11).getId(), season, 4, 2);
                    Result twoC = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(3).getId(), season, 4, 2);
                    Result twoD = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(9).getId(), season, 4, 2);
                    Result twoE = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(5).getId(), season, 4, 2);
                    Result twoF = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(6).getId(), season, 4, 2);

                    results.add(twoA);
                    results.add(twoB);
                    results.add(twoC);
                    results.add(twoD);
                    results.add(twoE);
                    results.add(twoF);
                    break;
                // Division 4 journey 3 (indices 408–413): slot 11 is listed first against slot 8,
                // and slot 3 first against slot 7.
                case 3:
                    Result threeA = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(4).getId(), season, 4, 3);
                    Result threeB = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(8).getId(), season, 4, 3);
                    Result threeC = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(7).getId(), season, 4, 3);
                    Result threeD = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(12).getId(), season, 4, 3);
                    Result threeE = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(2).getId(), season, 4, 3);
                    Result threeF = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(10).getId(), season, 4, 3);

                    results.add(threeA);
                    results.add(threeB);
                    results.add(threeC);
                    results.add(threeD);
                    results.add(threeE);
                    results.add(threeF);
                    break;
                // Division 4 journey 4 (indices 414–419): slot 7 is listed first against slot 11,
                // and slot 2 first against slot 9.
                case 4:
                    Result fourA = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(1).getId(), season, 4, 4);
                    Result fourB = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(11).getId(), season, 4, 4);
                    Result fourC = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(3).getId(), season, 4, 4);
                    Result fourD = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(9).getId(), season, 4, 4);
                    Result fourE = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(5).getId(), season, 4, 4);
                    Result fourF = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(6).getId(), season, 4, 4);

                    results.add(fourA);
                    results.add(fourB);
                    results.add(fourC);
                    results.add(fourD);
                    results.add(fourE);
                    results.add(fourF);
                    break;
                // Division 4 journey 5 (indices 420–425): slot 9 is listed first against slot 10,
                // and slot 5 first against slot 4.
                case 5:
                    Result fiveA = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(7).getId(), season, 4, 5);
                    Result fiveB = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(12).getId(), season, 4, 5);
                    Result fiveC = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(2).getId(), season, 4, 5);
                    Result fiveD = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(10).getId(), season, 4, 5);
                    Result fiveE = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(4).getId(), season, 4, 5);
                    Result fiveF = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(8).getId(), season, 4, 5);

                    results.add(fiveA);
                    results.add(fiveB);
                    results.add(fiveC);
                    results.add(fiveD);
                    results.add(fiveE);
                    results.add(fiveF);
                    break;
                // Division 4 journey 6 (indices 426–431): slot 10 is listed first against slot 11,
                // and slot 4 first against slot 3.
                case 6:
                    Result sixA = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(1).getId(), season, 4, 6);
                    Result sixB = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(11).getId(), season, 4, 6);
                    Result sixC = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(3).getId(), season, 4, 6);
                    Result sixD = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(9).getId(), season, 4, 6);
                    Result sixE = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(5).getId(), season, 4, 6);
                    Result sixF = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(12).getId(), season, 4, 6);

                    results.add(sixA);
                    results.add(sixB);
                    results.add(sixC);
                    results.add(sixD);
                    results.add(sixE);
                    results.add(sixF);

                    break;
                // Division 4 journey 7 (indices 432–437): slot 9 is listed first against slot 3,
                // and slot 10 first against slot 4.
                case 7:
                    Result sevenA = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(11).getId(), season, 4, 7);
                    Result sevenB = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(3).getId(), season, 4, 7);
                    Result sevenC = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(6).getId(), season, 4, 7);
                    Result sevenD = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(2).getId(), season, 4, 7);
                    Result sevenE = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(4).getId(), season, 4, 7);
                    Result sevenF = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(8).getId(), season, 4, 7);

                    results.add(sevenA);
                    results.add(sevenB);
                    results.add(sevenC);
                    results.add(sevenD);
                    results.add(sevenE);
                    results.add(sevenF);
                    break;
                // Division 4 journey 8 (indices 438–443): slot 6 is listed first against slot 9,
                // and slot 11 first against slot 5.
                case 8:
                    Result height1 = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(1).getId(), season, 4, 8);
                    Result height2 = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(9).getId(), season, 4, 8);
                    Result height3 = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(5).getId(), season, 4, 8);
                    Result height4 = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(12).getId(), season, 4, 8);
                    Result height5 = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(7).getId(), season, 4, 8);
                    Result height6 = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(8).getId(), season, 4, 8);

                    results.add(height1);
                    results.add(height2);
                    results.add(height3);
                    results.add(height4);
                    results.add(height5);
                    results.add(height6);
                    break;
                // Division 4 journey 9 (indices 444–449): slot 11 is listed first against slot 6,
                // and slot 3 first against slot 5.
                case 9:
                    Result nine1 = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(9).getId(), season, 4, 9);
                    Result nine2 = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(6).getId(), season, 4, 9);
                    Result nine3 = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(5).getId(), season, 4, 9);
                    Result nine4 = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(4).getId(), season, 4, 9);
                    Result nine5 = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(7).getId(), season, 4, 9);
                    Result nine6 = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(10).getId(), season, 4, 9);

                    results.add(nine1);
                    results.add(nine2);
                    results.add(nine3);
                    results.add(nine4);
                    results.add(nine5);
                    results.add(nine6);
                    break;
                // Division 4 journey 10 (indices 450–455): slot 6 is listed first against slot 3,
                // and slot 9 first against slot 11.
                case 10:
                    Result ten1 = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(1).getId(), season, 4, 10);
                    Result ten2 = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(3).getId(), season, 4, 10);
                    Result ten3 = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(11).getId(), season, 4, 10);
                    Result ten4 = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(12).getId(), season, 4, 10);
                    Result ten5 = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(10).getId(), season, 4, 10);
                    Result ten6 = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(2).getId(), season, 4, 10);

                    results.add(ten1);
                    results.add(ten2);
                    results.add(ten3);
                    results.add(ten4);
                    results.add(ten5);
                    results.add(ten6);
                    break;
                // Division 4 journey 11 (indices 456–461): slot 11 is listed first against slot 3,
                // and slot 5 first against slot 9. This is the last journey of the first round.
                case 11:
                    Result eleven1 = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(6).getId(), season, 4, 11);
                    Result eleven2 = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(3).getId(), season, 4, 11);
                    Result eleven3 = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(9).getId(), season, 4, 11);
                    Result eleven4 = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(7).getId(), season, 4, 11);
                    Result eleven5 = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(10).getId(), season, 4, 11);
                    Result eleven6 = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(8).getId(), season, 4, 11);

                    results.add(eleven1);
                    results.add(eleven2);
                    results.add(eleven3);
                    results.add(eleven4);
                    results.add(eleven5);
                    results.add(eleven6);
                    break;
                // Division 4 journey 12 (indices 462–467) mirrors journey 1: slot 4 is listed
                // first against slot 9.
                case 12:
                    Result twelve1 = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(1).getId(), season, 4, 12);
                    Result twelve2 = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(11).getId(), season, 4, 12);
                    Result twelve3 = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(3).getId(), season, 4, 12);
                    Result twelve4 = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(9).getId(), season, 4, 12);
                    Result twelve5 = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(5).getId(), season, 4, 12);
                    Result twelve6 = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(6).getId(), season, 4, 12);

                    results.add(twelve1);
                    results.add(twelve2);
                    results.add(twelve3);
                    results.add(twelve4);
                    results.add(twelve5);
                    results.add(twelve6);
                    break;
                // Division 4 journey 13 (indices 468–473) mirrors journey 2: slot 11 is listed
                // first against slot 4.
                case 13:
                    Result thirteen1 = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(10).getId(), season, 4, 13);
                    Result thirteen2 = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(4).getId(), season, 4, 13);
                    Result thirteen3 = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(8).getId(), season, 4, 13);
                    Result thirteen4 = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(7).getId(), season, 4, 13);
                    Result thirteen5 = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(12).getId(), season, 4, 13);
                    Result thirteen6 = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(2).getId(), season, 4, 13);

                    results.add(thirteen1);
                    results.add(thirteen2);
                    results.add(thirteen3);
                    results.add(thirteen4);
                    results.add(thirteen5);
                    results.add(thirteen6);
                    break;
                // Division 4 journey 14 (indices 474–479) mirrors journey 3: slot 8 is listed
                // first against slot 11.
                case 14:
                    Result fourteen1 = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(1).getId(), season, 4, 14);
                    Result fourteen2 = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(11).getId(), season, 4, 14);
                    Result fourteen3 = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(3).getId(), season, 4, 14);
                    Result fourteen4 = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(9).getId(), season, 4, 14);
                    Result fourteen5 = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(5).getId(), season, 4, 14);
                    Result fourteen6 = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(6).getId(), season, 4, 14);

                    results.add(fourteen1);
                    results.add(fourteen2);
                    results.add(fourteen3);
                    results.add(fourteen4);
                    results.add(fourteen5);
                    results.add(fourteen6);
                    break;
                // Division 4 journey 15 (indices 480–485) mirrors journey 4: slot 11 is listed
                // first against slot 7.
                case 15:
                    Result fifteen1 = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(8).getId(), season, 4, 15);
                    Result fifteen2 = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(7).getId(), season, 4, 15);
                    Result fifteen3 = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(12).getId(), season, 4, 15);
                    Result fifteen4 = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(2).getId(), season, 4, 15);
                    Result fifteen5 = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(10).getId(), season, 4, 15);
                    Result fifteen6 = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(4).getId(), season, 4, 15);

                    results.add(fifteen1);
                    results.add(fifteen2);
                    results.add(fifteen3);
                    results.add(fifteen4);
                    results.add(fifteen5);
                    results.add(fifteen6);
                    break;
                // Division 4 journey 16 (indices 486–491) mirrors journey 5: slot 10 is listed
                // first against slot 9.
                case 16:
                    Result sixteen1 = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(1).getId(), season, 4, 16);
                    Result sixteen2 = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(11).getId(), season, 4, 16);
                    Result sixteen3 = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(3).getId(), season, 4, 16);
                    Result sixteen4 = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(9).getId(), season, 4, 16);
                    Result sixteen5 = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(5).getId(), season, 4, 16);
                    Result sixteen6 = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(6).getId(), season, 4, 16);

                    results.add(sixteen1);
                    results.add(sixteen2);
                    results.add(sixteen3);
                    results.add(sixteen4);
                    results.add(sixteen5);
                    results.add(sixteen6);
                    break;
                // Division 4 journey 17 (indices 492–497) mirrors journey 6: slot 11 is listed
                // first against slot 10.
                case 17:
                    Result seventeen1 = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(2).getId(), season, 4, 17);
                    Result seventeen2 = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(10).getId(), season, 4, 17);
                    Result seventeen3 = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(4).getId(), season, 4, 17);
                    Result seventeen4 = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(8).getId(), season, 4, 17);
                    Result seventeen5 = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(7).getId(), season, 4, 17);
                    Result seventeen6 = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(6).getId(), season, 4, 17);

                    results.add(seventeen1);
                    results.add(seventeen2);
                    results.add(seventeen3);
                    results.add(seventeen4);
                    results.add(seventeen5);
                    results.add(seventeen6);
                    break;
                // Division 4 journey 18 (indices 498–503) mirrors journey 7: slot 3 is listed
                // first against slot 9.
                case 18:
                    Result eighteen1 = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(1).getId(), season, 4, 18);
                    Result eighteen2 = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(9).getId(), season, 4, 18);
                    Result eighteen3 = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(5).getId(), season, 4, 18);
                    Result eighteen4 = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(12).getId(), season, 4, 18);
                    Result eighteen5 = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(10).getId(), season, 4, 18);
                    Result eighteen6 = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(7).getId(), season, 4, 18);

                    results.add(eighteen1);
                    results.add(eighteen2);
                    results.add(eighteen3);
                    results.add(eighteen4);
                    results.add(eighteen5);
                    results.add(eighteen6);
                    break;
                // Division 4 journey 19 (indices 504–509) mirrors journey 8: slot 9 is listed
                // first against slot 6.
                case 19:
                    Result nineteen1 = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(3).getId(), season, 4, 19);
                    Result nineteen2 = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(6).getId(), season, 4, 19);
                    Result nineteen3 = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(11).getId(), season, 4, 19);
                    Result nineteen4 = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(10).getId(), season, 4, 19);
                    Result nineteen5 = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(4).getId(), season, 4, 19);
                    Result nineteen6 = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(2).getId(), season, 4, 19);

                    results.add(nineteen1);
                    results.add(nineteen2);
                    results.add(nineteen3);
                    results.add(nineteen4);
                    results.add(nineteen5);
                    results.add(nineteen6);
                    break;
                // Division 4 journey 20 (indices 510–515) mirrors journey 9: slot 6 is listed
                // first against slot 11.
                case 20:
                    Result twenty1 = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(1).getId(), season, 4, 20);
                    Result twenty2 = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(11).getId(), season, 4, 20);
                    Result twenty3 = new Result(db.getDivision4().get(5).getId(), db.getDivision4().get(3).getId(), season, 4, 20);
                    Result twenty4 = new Result(db.getDivision4().get(4).getId(), db.getDivision4().get(12).getId(), season, 4, 20);
                    Result twenty5 = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(2).getId(), season, 4, 20);
                    Result twenty6 = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(8).getId(), season, 4, 20);

                    results.add(twenty1);
                    results.add(twenty2);
                    results.add(twenty3);
                    results.add(twenty4);
                    results.add(twenty5);
                    results.add(twenty6);
                    break;
                // Division 4 journey 21 (indices 516–521) mirrors journey 10: slot 3 is listed
                // first against slot 6.
                case 21:
                    Result twentyone1 = new Result(db.getDivision4().get(1).getId(), db.getDivision4().get(5).getId(), season, 4, 21);
                    Result twentyone2 = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(6).getId(), season, 4, 21);
                    Result twentyone3 = new Result(db.getDivision4().get(11).getId(), db.getDivision4().get(9).getId(), season, 4, 21);
                    Result twentyone4 = new Result(db.getDivision4().get(12).getId(), db.getDivision4().get(8).getId(), season, 4, 21);
                    Result twentyone5 = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(7).getId(), season, 4, 21);
                    Result twentyone6 = new Result(db.getDivision4().get(2).getId(), db.getDivision4().get(4).getId(), season, 4, 21);

                    results.add(twentyone1);
                    results.add(twentyone2);
                    results.add(twentyone3);
                    results.add(twentyone4);
                    results.add(twentyone5);
                    results.add(twentyone6);
                    break;
                // Division 4 journey 22 (indices 522–527) mirrors journey 11 and ends the
                // division. Slot 3 is listed first against slot 11.
                case 22:
                    Result twentytwo1 = new Result(db.getDivision4().get(6).getId(), db.getDivision4().get(1).getId(), season, 4, 22);
                    Result twentytwo2 = new Result(db.getDivision4().get(3).getId(), db.getDivision4().get(11).getId(), season, 4, 22);
                    Result twentytwo3 = new Result(db.getDivision4().get(9).getId(), db.getDivision4().get(5).getId(), season, 4, 22);
                    Result twentytwo4 = new Result(db.getDivision4().get(7).getId(), db.getDivision4().get(12).getId(), season, 4, 22);
                    Result twentytwo5 = new Result(db.getDivision4().get(10).getId(), db.getDivision4().get(2).getId(), season, 4, 22);
                    Result twentytwo6 = new Result(db.getDivision4().get(8).getId(), db.getDivision4().get(4).getId(), season, 4, 22);

                    results.add(twentytwo1);
                    results.add(twentytwo2);
                    results.add(twentytwo3);
                    results.add(twentytwo4);
                    results.add(twentytwo5);
                    results.add(twentytwo6);
                    break;
            }
        }else if(division==5) {
            // Division 5 reads getDivision5() and writes division literal 5. A complete run places
            // its entries at indices 528 to 659, the end of the list.
            switch (journey) {
                // Division 5 journey 1 (indices 528–533): slot 11 is listed first against slot 2,
                // and slot 3 first against slot 10.
                case 1:
                    // The division literal is 5. This is the last branch, so any larger division
                    // value reaches no code and adds nothing.
                    Result oneA = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(12).getId(), season, 5, 1);
                    Result oneB = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(2).getId(), season, 5, 1);
                    Result oneC = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(10).getId(), season, 5, 1);
                    Result oneD = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(4).getId(), season, 5, 1);
                    Result oneE = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(8).getId(), season, 5, 1);
                    Result oneF = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(7).getId(), season, 5, 1);


                    // As in every other block, the six constructions come first, so an exception
                    // from getDivision5() leaves this journey out entirely.
                    results.add(oneA);
                    results.add(oneB);
                    results.add(oneC);
                    results.add(oneD);
                    results.add(oneE);
                    results.add(oneF);

                    break;
                // Division 5 journey 2 (indices 534–539): slot 2 is listed first against slot 6,
                // and slot 12 first against slot 5.
                case 2:
                    Result twoA = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(1).getId(), season, 5, 2);
                    Result twoB = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(11).getId(), season, 5, 2);
                    Result twoC = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(3).getId(), season, 5, 2);
                    Result twoD = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(9).getId(), season, 5, 2);
                    Result twoE = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(5).getId(), season, 5, 2);
                    Result twoF = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(6).getId(), season, 5, 2);

                    results.add(twoA);
                    results.add(twoB);
                    results.add(twoC);
                    results.add(twoD);
                    results.add(twoE);
                    results.add(twoF);
                    break;
                // Division 5 journey 3 (indices 540–545): slot 1 is listed first against slot 4,
                // and slot 9 first against slot 12.
                case 3:
                    Result threeA = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(4).getId(), season, 5, 3);
                    Result threeB = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(8).getId(), season, 5, 3);
                    Result threeC = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(7).getId(), season, 5, 3);
                    Result threeD = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(12).getId(), season, 5, 3);
                    Result threeE = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(2).getId(), season, 5, 3);
                    Result threeF = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(10).getId(), season, 5, 3);

                    results.add(threeA);
                    results.add(threeB);
                    results.add(threeC);
                    results.add(threeD);
                    results.add(threeE);
                    results.add(threeF);
                    break;
                // Division 5 journey 4 (indices 546–551): slot 12 is listed first against slot 3,
                // and slot 4 first against slot 6.
                case 4:
                    Result fourA = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(1).getId(), season, 5, 4);
                    Result fourB = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(11).getId(), season, 5, 4);
                    Result fourC = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(3).getId(), season, 5, 4);
                    Result fourD = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(9).getId(), season, 5, 4);
                    Result fourE = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(5).getId(), season, 5, 4);
                    Result fourF = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(6).getId(), season, 5, 4);

                    results.add(fourA);
                    results.add(fourB);
                    results.add(fourC);
                    results.add(fourD);
                    results.add(fourE);
                    results.add(fourF);
                    break;
                // Division 5 journey 5 (indices 552–557): slot 1 is listed first against slot 7,
                // and slot 11 first against slot 12.
                case 5:
                    Result fiveA = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(7).getId(), season, 5, 5);
                    Result fiveB = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(12).getId(), season, 5, 5);
                    Result fiveC = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(2).getId(), season, 5, 5);
                    Result fiveD = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(10).getId(), season, 5, 5);
                    Result fiveE = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(4).getId(), season, 5, 5);
                    Result fiveF = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(8).getId(), season, 5, 5);

                    results.add(fiveA);
                    results.add(fiveB);
                    results.add(fiveC);
                    results.add(fiveD);
                    results.add(fiveE);
                    results.add(fiveF);
                    break;
                // Division 5 journey 6 (indices 558–563): slot 2 is listed first against slot 1,
                // and slot 6 first against slot 12.
                case 6:
                    Result sixA = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(1).getId(), season, 5, 6);
                    Result sixB = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(11).getId(), season, 5, 6);
                    Result sixC = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(3).getId(), season, 5, 6);
                    Result sixD = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(9).getId(), season, 5, 6);
                    Result sixE = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(5).getId(), season, 5, 6);
                    Result sixF = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(12).getId(), season, 5, 6);

                    results.add(sixA);
                    results.add(sixB);
                    results.add(sixC);
                    results.add(sixD);
                    results.add(sixE);
                    results.add(sixF);

                    break;
                // Division 5 journey 7 (indices 564–569): slot 1 is listed first against slot 11,
                // and slot 5 first against slot 6.
                case 7:
                    Result sevenA = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(11).getId(), season, 5, 7);
                    Result sevenB = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(3).getId(), season, 5, 7);
                    Result sevenC = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(6).getId(), season, 5, 7);
                    Result sevenD = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(2).getId(), season, 5, 7);
                    Result sevenE = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(4).getId(), season, 5, 7);
                    Result sevenF = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(8).getId(), season, 5, 7);

                    results.add(sevenA);
                    results.add(sevenB);
                    results.add(sevenC);
                    results.add(sevenD);
                    results.add(sevenE);
                    results.add(sevenF);
                    break;
                // Division 5 journey 8 (indices 570–575): slot 10 is listed first against slot 12,
                // and slot 2 first against slot 8.
                case 8:
                    Result height1 = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(1).getId(), season, 5, 8);
                    Result height2 = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(9).getId(), season, 5, 8);
                    Result height3 = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(5).getId(), season, 5, 8);
                    Result height4 = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(12).getId(), season, 5, 8);
                    Result height5 = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(7).getId(), season, 5, 8);
                    Result height6 = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(8).getId(), season, 5, 8);

                    results.add(height1);
                    results.add(height2);
                    results.add(height3);
                    results.add(height4);
                    results.add(height5);
                    results.add(height6);
                    break;
                // Division 5 journey 9 (indices 576–581): slot 1 is listed first against slot 9,
                // and slot 8 first against slot 10.
                case 9:
                    Result nine1 = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(9).getId(), season, 5, 9);
                    Result nine2 = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(6).getId(), season, 5, 9);
                    Result nine3 = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(5).getId(), season, 5, 9);
                    Result nine4 = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(4).getId(), season, 5, 9);
                    Result nine5 = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(7).getId(), season, 5, 9);
                    Result nine6 = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(10).getId(), season, 5, 9);

                    results.add(nine1);
                    results.add(nine2);
                    results.add(nine3);
                    results.add(nine4);
                    results.add(nine5);
                    results.add(nine6);
                    break;
                // Division 5 journey 10 (indices 582–587): slot 5 is listed first against slot 1,
                // and slot 8 first against slot 12.
                case 10:
                    Result ten1 = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(1).getId(), season, 5, 10);
                    Result ten2 = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(3).getId(), season, 5, 10);
                    Result ten3 = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(11).getId(), season, 5, 10);
                    Result ten4 = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(12).getId(), season, 5, 10);
                    Result ten5 = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(10).getId(), season, 5, 10);
                    Result ten6 = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(2).getId(), season, 5, 10);

                    results.add(ten1);
                    results.add(ten2);
                    results.add(ten3);
                    results.add(ten4);
                    results.add(ten5);
                    results.add(ten6);
                    break;
                // Division 5 journey 11 (indices 588–593): slot 1 is listed first against slot 6,
                // and slot 2 first against slot 10. This ends the first round.
                case 11:
                    Result eleven1 = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(6).getId(), season, 5, 11);
                    Result eleven2 = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(3).getId(), season, 5, 11);
                    Result eleven3 = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(9).getId(), season, 5, 11);
                    Result eleven4 = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(7).getId(), season, 5, 11);
                    Result eleven5 = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(10).getId(), season, 5, 11);
                    Result eleven6 = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(8).getId(), season, 5, 11);

                    results.add(eleven1);
                    results.add(eleven2);
                    results.add(eleven3);
                    results.add(eleven4);
                    results.add(eleven5);
                    results.add(eleven6);
                    break;
                // Division 5 journey 12 (indices 594–599) mirrors journey 1: slot 2 is listed
                // first against slot 11.
                case 12:
                    Result twelve1 = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(1).getId(), season, 5, 12);
                    Result twelve2 = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(11).getId(), season, 5, 12);
                    Result twelve3 = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(3).getId(), season, 5, 12);
                    Result twelve4 = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(9).getId(), season, 5, 12);
                    Result twelve5 = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(5).getId(), season, 5, 12);
                    Result twelve6 = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(6).getId(), season, 5, 12);

                    results.add(twelve1);
                    results.add(twelve2);
                    results.add(twelve3);
                    results.add(twelve4);
                    results.add(twelve5);
                    results.add(twelve6);
                    break;
                // Division 5 journey 13 (indices 600–605) mirrors journey 2: slot 6 is listed
                // first against slot 2.
                case 13:
                    Result thirteen1 = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(10).getId(), season, 5, 13);
                    Result thirteen2 = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(4).getId(), season, 5, 13);
                    Result thirteen3 = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(8).getId(), season, 5, 13);
                    Result thirteen4 = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(7).getId(), season, 5, 13);
                    Result thirteen5 = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(12).getId(), season, 5, 13);
                    Result thirteen6 = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(2).getId(), season, 5, 13);

                    results.add(thirteen1);
                    results.add(thirteen2);
                    results.add(thirteen3);
                    results.add(thirteen4);
                    results.add(thirteen5);
                    results.add(thirteen6);
                    break;
                // Division 5 journey 14 (indices 606–611) mirrors journey 3: slot 4 is listed
                // first against slot 1.
                case 14:
                    Result fourteen1 = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(1).getId(), season, 5, 14);
                    Result fourteen2 = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(11).getId(), season, 5, 14);
                    Result fourteen3 = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(3).getId(), season, 5, 14);
                    Result fourteen4 = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(9).getId(), season, 5, 14);
                    Result fourteen5 = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(5).getId(), season, 5, 14);
                    Result fourteen6 = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(6).getId(), season, 5, 14);

                    results.add(fourteen1);
                    results.add(fourteen2);
                    results.add(fourteen3);
                    results.add(fourteen4);
                    results.add(fourteen5);
                    results.add(fourteen6);
                    break;
                // Division 5 journey 15 (indices 612–617) mirrors journey 4: slot 6 is listed
                // first against slot 4.
                case 15:
                    Result fifteen1 = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(8).getId(), season, 5, 15);
                    Result fifteen2 = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(7).getId(), season, 5, 15);
                    Result fifteen3 = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(12).getId(), season, 5, 15);
                    Result fifteen4 = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(2).getId(), season, 5, 15);
                    Result fifteen5 = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(10).getId(), season, 5, 15);
                    Result fifteen6 = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(4).getId(), season, 5, 15);

                    results.add(fifteen1);
                    results.add(fifteen2);
                    results.add(fifteen3);
                    results.add(fifteen4);
                    results.add(fifteen5);
                    results.add(fifteen6);
                    break;
                // Division 5 journey 16 (indices 618–623) mirrors journey 5: slot 7 is listed
                // first against slot 1.
                case 16:
                    Result sixteen1 = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(1).getId(), season, 5, 16);
                    Result sixteen2 = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(11).getId(), season, 5, 16);
                    Result sixteen3 = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(3).getId(), season, 5, 16);
                    Result sixteen4 = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(9).getId(), season, 5, 16);
                    Result sixteen5 = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(5).getId(), season, 5, 16);
                    Result sixteen6 = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(6).getId(), season, 5, 16);

                    results.add(sixteen1);
                    results.add(sixteen2);
                    results.add(sixteen3);
                    results.add(sixteen4);
                    results.add(sixteen5);
                    results.add(sixteen6);
                    break;
                // Division 5 journey 17 (indices 624–629) mirrors journey 6: slot 12 is listed
                // first against slot 6.
                case 17:
                    Result seventeen1 = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(2).getId(), season, 5, 17);
                    Result seventeen2 = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(10).getId(), season, 5, 17);
                    Result seventeen3 = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(4).getId(), season, 5, 17);
                    Result seventeen4 = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(8).getId(), season, 5, 17);
                    Result seventeen5 = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(7).getId(), season, 5, 17);
                    Result seventeen6 = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(6).getId(), season, 5, 17);

                    results.add(seventeen1);
                    results.add(seventeen2);
                    results.add(seventeen3);
                    results.add(seventeen4);
                    results.add(seventeen5);
                    results.add(seventeen6);
                    break;
                // Division 5 journey 18 (indices 630–635) mirrors journey 7: slot 6 is listed
                // first against slot 5.
                case 18:
                    Result eighteen1 = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(1).getId(), season, 5, 18);
                    Result eighteen2 = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(9).getId(), season, 5, 18);
                    Result eighteen3 = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(5).getId(), season, 5, 18);
                    Result eighteen4 = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(12).getId(), season, 5, 18);
                    Result eighteen5 = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(10).getId(), season, 5, 18);
                    Result eighteen6 = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(7).getId(), season, 5, 18);

                    results.add(eighteen1);
                    results.add(eighteen2);
                    results.add(eighteen3);
                    results.add(eighteen4);
                    results.add(eighteen5);
                    results.add(eighteen6);
                    break;
                // Division 5 journey 19 (indices 636–641) mirrors journey 8: slot 8 is listed
                // first against slot 2.
                case 19:
                    Result nineteen1 = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(3).getId(), season, 5, 19);
                    Result nineteen2 = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(6).getId(), season, 5, 19);
                    Result nineteen3 = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(11).getId(), season, 5, 19);
                    Result nineteen4 = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(10).getId(), season, 5, 19);
                    Result nineteen5 = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(4).getId(), season, 5, 19);
                    Result nineteen6 = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(2).getId(), season, 5, 19);

                    results.add(nineteen1);
                    results.add(nineteen2);
                    results.add(nineteen3);
                    results.add(nineteen4);
                    results.add(nineteen5);
                    results.add(nineteen6);
                    break;
                // Division 5 journey 20 (indices 642–647) mirrors journey 9: slot 10 is listed
                // first against slot 8.
                case 20:
                    Result twenty1 = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(1).getId(), season, 5, 20);
                    Result twenty2 = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(11).getId(), season, 5, 20);
                    Result twenty3 = new Result(db.getDivision5().get(5).getId(), db.getDivision5().get(3).getId(), season, 5, 20);
                    Result twenty4 = new Result(db.getDivision5().get(4).getId(), db.getDivision5().get(12).getId(), season, 5, 20);
                    Result twenty5 = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(2).getId(), season, 5, 20);
                    Result twenty6 = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(8).getId(), season, 5, 20);

                    results.add(twenty1);
                    results.add(twenty2);
                    results.add(twenty3);
                    results.add(twenty4);
                    results.add(twenty5);
                    results.add(twenty6);
                    break;
                // Division 5 journey 21 (indices 648–653) mirrors journey 10: slot 12 is listed
                // first against slot 8.
                case 21:
                    Result twentyone1 = new Result(db.getDivision5().get(1).getId(), db.getDivision5().get(5).getId(), season, 5, 21);
                    Result twentyone2 = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(6).getId(), season, 5, 21);
                    Result twentyone3 = new Result(db.getDivision5().get(11).getId(), db.getDivision5().get(9).getId(), season, 5, 21);
                    Result twentyone4 = new Result(db.getDivision5().get(12).getId(), db.getDivision5().get(8).getId(), season, 5, 21);
                    Result twentyone5 = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(7).getId(), season, 5, 21);
                    Result twentyone6 = new Result(db.getDivision5().get(2).getId(), db.getDivision5().get(4).getId(), season, 5, 21);

                    results.add(twentyone1);
                    results.add(twentyone2);
                    results.add(twentyone3);
                    results.add(twentyone4);
                    results.add(twentyone5);
                    results.add(twentyone6);
                    break;
                // Division 5 journey 22 (indices 654–659) mirrors journey 11. These are the final
                // six entries a constructor writes, so index 659 is the last pairing, 8–4.
                case 22:
                    Result twentytwo1 = new Result(db.getDivision5().get(6).getId(), db.getDivision5().get(1).getId(), season, 5, 22);
                    Result twentytwo2 = new Result(db.getDivision5().get(3).getId(), db.getDivision5().get(11).getId(), season, 5, 22);
                    Result twentytwo3 = new Result(db.getDivision5().get(9).getId(), db.getDivision5().get(5).getId(), season, 5, 22);
                    Result twentytwo4 = new Result(db.getDivision5().get(7).getId(), db.getDivision5().get(12).getId(), season, 5, 22);
                    Result twentytwo5 = new Result(db.getDivision5().get(10).getId(), db.getDivision5().get(2).getId(), season, 5, 22);
                    Result twentytwo6 = new Result(db.getDivision5().get(8).getId(), db.getDivision5().get(4).getId(), season, 5, 22);

                    results.add(twentytwo1);
                    results.add(twentytwo2);
                    results.add(twentytwo3);
                    results.add(twentytwo4);
                    results.add(twentytwo5);
                    results.add(twentytwo6);
                    break;
            }
        }
    }

    /**
     * Returns the list object held in the field itself, with no copy. Entries added or removed by
     * a caller change this object's calendar. The index formula noted on the field holds only
     * while the list is left as the constructor built it.
     */
    public ArrayList<Result> getResults(){
        // Never null after construction, since both constructors create the list before anything
        // else runs.
        return this.results;
    }
}
