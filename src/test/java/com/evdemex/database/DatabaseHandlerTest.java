/*
 * Robolectric tests of DatabaseHandler, built on the test application context. Small builders
 * create collection and agent rows. Each test writes them through the handler's add, sync or JSON
 * sync methods, then checks the list, count and lookup queries that read them back, including the
 * offline-versus-uploaded split of agent collections.
 */
package com.evdemex.database;

import static org.junit.Assert.assertEquals;

import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.EmpWTarget;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.models.circulation.Remittence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    /**
     * Today's date as yyyy-MM-dd in the default locale, used as the created date of every
     * collection built below.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Every collection built here has amount "500" and record id "E1_1", so the tests tell rows
     * apart by agent code.
     */
    private AgentCollection collection(String agentCode) {
        AgentCollection ac = new AgentCollection();
        ac.setAgent_code(agentCode);
        ac.setCreated_date(today);
        ac.setAmount_collected("500");
        ac.setRecord_id("E1_1");
        return ac;
    }

    /**
     * Stores one agent through the batch insert; priorToBill is written as the combined agent code
     * and name that the queries return.
     */
    private void addAgent(String name, String priorToBill, String habitationCode) {
        AgentInfo agent = new AgentInfo();
        agent.setAgent_name(name);
        agent.setAgentCodeAgentName(priorToBill);
        agent.setHabitationCode(habitationCode);
        db.addAgentInfoOptimize(new ArrayList<>(Collections.singletonList(agent)));
    }

    @Test
    public void offlineAgentCollectionIsListedAndCountedUntilUploaded() {
        db.addAgentCollection(collection("A1"));
        // A1 goes in through addAgentCollection and A2 through syncAgentCollection. The assertions
        // below expect only A1 in the "no" list and A2 in the uploaded count.
        db.syncAgentCollection(collection("A2"));

        ArrayList<AgentCollection> offline = db.getAllAgentCollection("no");
        assertEquals(1, offline.size());
        assertEquals("A1", offline.get(0).getAgent_code());
        assertEquals("500", offline.get(0).getAmount_collected());
        assertEquals(1, db.uploadedRecordsCount(DatabaseHandler.TB_AGENT_COLLECTION));
        assertEquals(1, db.getOfflineCount(DatabaseHandler.TB_AGENT_COLLECTION, "no"));

        // Marking the offline row by its record id takes it out of the "no" count.
        db.updateAgentCollection(offline.get(0).getRecord_id());
        assertEquals(0, db.getOfflineCount(DatabaseHandler.TB_AGENT_COLLECTION, "no"));
    }

    @Test
    public void syncedAgentsAreReadWithTheirHabitationAndCleared() {
        GeoInfo geo = new GeoInfo();
        geo.setHabitationcode("H1");
        geo.setHabitationname("Hill");
        geo.setVillagename("Vale");
        db.addGeoInfoOptimized(new ArrayList<>(Collections.singletonList(geo)));
        // Habitation code H1 links the agent to the geo row above; getAgentInfo is expected to
        // return that row's habitation and village names.
        addAgent("A1", "Agent One (A1)", "H1");

        ArrayList<AgentInfo> agents = db.getAgentInfo();
        assertEquals(1, agents.size());
        assertEquals("Agent One (A1)", agents.get(0).getAgentCodeAgentName());
        assertEquals("Hill", agents.get(0).getHabitationName());
        assertEquals("Vale", agents.get(0).getVillagename());
        assertEquals(1, db.recordsCount(DatabaseHandler.TB_AGENT_DET));

        // After clearTable, both the raw count and the agent query read zero.
        db.clearTable(DatabaseHandler.TB_AGENT_DET);
        assertEquals(0, db.recordsCount(DatabaseHandler.TB_AGENT_DET));
        assertEquals(0, db.getAgentInfo().size());
    }

    @Test
    public void pendingDropCopiesAreReadFromTheirOwnColumns() {
        DropCopies dc = new DropCopies();
        dc.setAgent_code("A1");
        dc.setAgent_name("Agent One");
        dc.setSubname("Reader");
        dc.setRecord_id("E1_7");
        db.addDropCopies(dc);

        // Each field gets a distinct value, so a query that read a neighbouring column would fail
        // one of these checks.
        DropCopies read = db.getAllDropCopies().get(0);
        assertEquals("A1", read.getAgent_code());
        assertEquals("Agent One", read.getAgent_name());
        assertEquals("Reader", read.getSubname());
        assertEquals("E1_7", read.getRecord_id());
    }

    @Test
    public void uploadedCollectionsByAgentCarryTheAgentName() {
        addAgent("A1", "Agent One (A1)", "H1");
        db.syncAgentCollection(collection("A1"));

        // Both by-agent queries are expected to carry the agent's combined name, taken from the
        // agent row added first.
        assertEquals("Agent One (A1)", db.getAllAgentCollectionByAgentId("A1").get(0).getAgentname_agentcode());
        assertEquals("Agent One (A1)", db.getAllAgentCollectionByAgentId1("A1").get(0).getAgentname_agentcode());
    }

    @Test
    public void remittencesAndTargetsAreSelectedByTheirOwnQueries() {
        for (String mode : new String[]{"cash", "cheque"}) {
            Remittence r = new Remittence();
            r.setPayment_mode(mode);
            db.addRemittence(r);
        }
        // Of the two rows, only the cheque one is returned.
        assertEquals(1, db.getRemittencesDetByPaymentMode("cheque").size());
        assertEquals("cheque", db.getRemittencesDetByPaymentMode("cheque").get(0).getPayment_mode());

        EmpWTarget target = new EmpWTarget();
        target.setEmpid("E1");
        db.addEmpWTarget(target);
        // The argument C1 matches nothing set on the target, yet the E1 row is expected back.
        assertEquals("E1", db.getEmpWTarget("C1").get(0).getEmpid());
    }

    @Test
    public void jsonSyncReplacesAgentCollectionsInOneTransaction() {
        db.addAgentCollection(collection("A1"));
        // The earlier A1 row does not survive: after the JSON sync of two rows the table holds 2,
        // not 3.
        db.syncAgentCollection1("[{\"agent_code\":\"A7\"},{\"agent_code\":\"A8\"}]");

        assertEquals(2, db.recordsCount(DatabaseHandler.TB_AGENT_COLLECTION));
    }
}
