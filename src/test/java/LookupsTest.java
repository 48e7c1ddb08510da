/*
 * Opens the shipped data with Database.make and checks what the lookups answer: index entries
 * grouped by "==", compound entries naming enzymes, descriptions, alternative names, closest
 * compound matches and Swiss records filtered by category. It also covers the IdxReader and Enzyme
 * helpers directly. Some tests set Database fields to null to check that the readers reopen their
 * own indexes.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The lookups on the shipped data, and the rules of the readers they rest on.
 */
public class LookupsTest {

    @Test
    public void lookupsAnswerFromTheShippedData() {
	Database.make();
	Strings enzyme = Database.getAbout("1.1.1.27");
	// Items carry a kind prefix, and "==" separates the two substrates from the three products.
	assertArrayEquals(new String[] { "CA>L-lactate", "CA>NAD+", "==",
		"CA>pyruvate", "CA>NADH", "CA>H+" },
		java.util.Arrays.copyOf(enzyme.L, enzyme.Size));
	assertEquals(Enzyme.DiseaseRelated, enzyme.flags);

	Strings compound = Database.getAbout("pyruvate");
	// A compound's entry names enzymes with the "ID>" prefix.
	assertEquals("ID>1.1.1.27", compound.L[0]);
	assertEquals("ID>4.1.1.1", compound.L[1]);
	// The node kind picks the index.
	assertEquals(2, Database.getAbout(new CA_node("H2O")).Size);
	assertNull(Database.getAbout("9.9.9.9"));

	Strings de = Database.getDescription("2.7.1.1");
	assertEquals("DE>1", de.L[0]);
	assertEquals("DE>Hexokinase", de.L[1]);
	assertTrue(new File("Debug.txt").exists());
	PrintStream log = Debug.f;
	// With the log stream removed, a Debug for a folder that does not exist must still print
	// without throwing; the stream is put back after.
	Debug.f = null;
	new Debug(new File("no-such-folder", "Debug.txt").getPath()).print("unopened");
	Debug.f = log;

	assertEquals("1.1.1.1", Database.AnSearch("ADH"));
	// The lowercase "ldh" is still found.
	assertEquals("1.1.1.27", Database.AnSearch("ldh"));
	assertNull(Database.AnSearch("water"));

	assertEquals("L-lactate", Database.Compounds.getClosestMatch("lactate"));
	assertEquals("D-glucose", Database.Compounds.getClosestMatch("glucose"));
	assertEquals("NADH", Database.Compounds.getClosestMatch("nadh"));

	// Category bits are OR-ed together; only those two lines are kept.
	Strings info = Database.getInformation("2.7.1.1", SwissReader.Reaction
		| SwissReader.Diseases);
	assertEquals(2, info.Size);
	assertEquals("CA   ATP + D-hexose = ADP + D-hexose 6-phosphate.", info.L[0]);
	assertEquals("DI   Hexokinase deficiency.", info.L[1]);
    }

    @Test
    public void swissRecordsJoinContinuationsAndEndAtTheEndLine() {
	Strings all = Database.getInformation("1.2.1.3");
	// A continuation line is joined onto the line it follows.
	assertEquals("CC   -!- Wide specificity, including oxidation of "
		+ "D-glucuronolactone to D-glucarate.", all.L[2]);
	assertEquals("DR   P05091, AL1B1_HUMAN;", all.L[all.Size - 1]);
	// The End line is kept only when the filter asks for it.
	Strings end = Database.getInformation("4.1.1.1", SwissReader.End
		| SwissReader.Cofactors);
	assertEquals("CF   Thiamine diphosphate.", end.L[0]);
	assertEquals(Enzyme.End, end.L[1]);
	assertEquals("Related diseases", SwissReader.getCategoryName(
		SwissReader.category("DI   x")));
    }

    @Test
    public void unknownNumbersGiveTheNotFoundAnswer() {
	String[] notFound = { "ER EC number not found in the database.", Enzyme.End };
	// Three numbers get the same two-line answer: an error line, then the End marker.
	for (String ec : new String[] { "0.0.0.1", "9.9.9.9", "1.1.1.2" }) {
	    Strings s = Database.getInformation(ec);
	    assertArrayEquals(ec, notFound, java.util.Arrays.copyOf(s.L, s.Size));
	}
	assertEquals("ER Wrong EC number: 'water'",
		Database.getInformation("water").L[0]);
    }

    @Test
    public void descriptionOpenedFirstKeepsItsMark() {
	// Clearing both makes the node reopen the descriptions for its label.
	Database.De = null;
	Database.deMap = null;
	ID_node n = new ID_node("1.1.1.1", 0, 0);
	assertEquals("Alcohol dehydrogenase", n.showLabel());
	assertEquals(0, n.flags);
	assertEquals(Enzyme.DiseaseRelated, new ID_node("1.1.1.27").flags);
	// A compound opens its index itself, and one the index lacks keeps flags 0.
	Database.Compounds = null;
	assertEquals("carboxylate", new CA_node("A carboxylate").showLabel());
	assertEquals(0, new CA_node("zinc").flags);
    }

    @Test
    public void indexLinesSplitIntoGroups() throws Exception {
	// The prefix given to the reader is put before each item.
	IdxReader r = new IdxReader("Enzymes.idx", "X");
	Strings s = r.getAbout("4.1.1.1");
	assertEquals("X>pyruvate", s.L[0]);
	// The first group holds only pyruvate, so the separator is at index 1 and CO2 at 3.
	assertEquals("==", s.L[1]);
	assertEquals("X>CO2", s.L[3]);
	assertNull(r.getAbout("4.1.1.2"));
	// A key that sorts past the end marker "Z.Z.Z.Z" is still found.
	IdxReader names = new IdxReader("Names.idx", "AN");
	assertEquals("Zymase&|4.1.1.1", names.getDataLine("zymase"));
	assertEquals("Zymase", names.getClosestMatch("zymase"));
	// Text before ">" is cut off; a line starting with ">" stays whole.
	assertEquals("water", IdxReader.Label("C>water"));
	assertEquals(">water", IdxReader.Label(">water"));
	assertFalse(Enzyme.isECnumber("1.2.3"));
	assertFalse(Enzyme.isECnumber("1.2.3.4.5"));
	// Parts compare as numbers, so 1.2 comes before 1.10.
	assertTrue(new Enzyme("1.2.1.3").compareTo(new Enzyme("1.10.1.1")) < 0);
    }
}
