/*
 * Reads one ClassDescription element into a ClassDescription object. Text fields are taken as they
 * are, ID and LastUpdated are converted, and the nested Program and SessionType elements go to
 * their own shared parsers. Children with unrecognised names are skipped.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.ClassDescription;

import org.xmlpull.v1.XmlPullParser;

public class ClassDescriptionParser extends BaseXmlParser<ClassDescription> {
	private static ClassDescriptionParser instance = new ClassDescriptionParser();

	/**
	 * ClassData and ClassSchedule parsing call this shared instance with the parser on a
	 * ClassDescription start tag.
	 */
	public static ClassDescriptionParser getInstance() {
        return instance;
	}
	
	@Override
	public ClassDescription parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, "ClassDescription");
        ClassDescription classDescription = new ClassDescription();
        // Loops over the direct children until the closing tag. A child missing from the input
        // leaves the matching property at the new object's default.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String tag = parser.getName();
            if (tag.equals("ID")) {
            	classDescription.setId(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("Name")) {
            	classDescription.setName(BaseXmlParser.readText(parser));
            }
            else if (tag.equals("Description")) {
            	classDescription.setDescription(BaseXmlParser.readText(parser));
            }
            else if (tag.equals("Prereq")) {
            	classDescription.setPrereq(BaseXmlParser.readText(parser));
            }
            else if (tag.equals("Notes")) {
            	classDescription.setNotes(BaseXmlParser.readText(parser));
            }
            else if (tag.equals("LastUpdated")) {
            	classDescription.setLastUpdated(parseDate(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("Program")) {
            	classDescription.setProgram(ProgramParser.getInstance().parse(parser));
            }
            else if (tag.equals("SessionType")) {
            	classDescription.setSessionType(SessionTypeParser.getInstance().parse(parser));
            }           
            else {
                skipElement(parser);
            }
        }
        // Throws unless the loop stopped on the ClassDescription end tag, so the caller resumes
        // just after this element.
        parser.require(XmlPullParser.END_TAG, null, "ClassDescription");
        return classDescription;
	}
}
