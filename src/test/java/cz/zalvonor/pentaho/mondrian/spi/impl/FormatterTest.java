/*
 * Runs MDX queries against an in-memory H2 database built from data.sql and the schema in
 * schema.xml, then checks member captions and formatted property values against expected strings.
 * Each test may first set a session locale in PentahoSessionHolder or the localePropFile property,
 * and only then calls format, because each call opens a fresh connection that reloads the schema.
 * The @Before and @After methods reset the JVM default locale, the thread's session and that
 * property, so no test inherits another's settings.
 */
package cz.zalvonor.pentaho.mondrian.spi.impl;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mondrian.olap.Connection;
import mondrian.olap.DriverManager;
import mondrian.olap.MondrianProperties;
import mondrian.olap.Position;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pentaho.platform.engine.core.system.PentahoSessionHolder;

public class FormatterTest
{

	/**
	 * Supplied as the session locale via a lambda, since IPentahoSession declares only getLocale.
	 */
	private static final Locale CZECH = new Locale( "cs" );

	/**
	 * Captured when the instance is built, before english() runs, so restore() puts back the JVM's
	 * own default.
	 */
	private final Locale defaultLocale = Locale.getDefault();

	@Before
	public void english()
	{
		Locale.setDefault( Locale.ENGLISH );
	}

	@After
	public void restore()
	{
		PentahoSessionHolder.setSession( null );
		Locale.setDefault( defaultLocale );
		MondrianProperties.instance().remove( MondrianProperties.instance().LocalePropFile.getPath() );
	}

	// Loads the schema anew, so that its formatters read the current session and bundle.
	private static List<String> format( String level, String property )
	{
		// UseSchemaPool=false forces a schema reload on every call, and DB_CLOSE_DELAY=-1 keeps
		// the in-memory database alive after close.
		Connection connection = DriverManager.getConnection( "Provider=mondrian;Jdbc=\"jdbc:h2:mem:t;"
			+ "INIT=RUNSCRIPT FROM 'classpath:data.sql';DB_CLOSE_DELAY=-1\";JdbcDrivers=org.h2.Driver;"
			+ "Catalog=res:schema.xml;UseSchemaPool=false", null );
		List<String> texts = new ArrayList<String>();
		for ( Position position : connection.execute( connection.parseQuery(
			"SELECT " + level + ".Members ON 0 FROM C" ) ).getAxes()[ 0 ].getPositions() )
		{
			// A null property selects the caption; otherwise the property's formatted value, which
			// is null for members lacking it.
			texts.add( property == null ? position.get( 0 ).getCaption()
				: (String) position.get( 0 ).getPropertyFormattedValue( property ) );
		}
		connection.close();
		return texts;
	}

	@Test
	public void memberCaptionIsKey()
	{
		assertEquals( Arrays.asList( "1", "2", "3", "4" ), format( "[Item].[Item]", null ) );
	}

	@Test
	public void memberBoolean()
	{
		assertEquals( Arrays.asList( "#null", "Y", "N", "Y" ), format( "[Num].[Num]", null ) );
		assertEquals( Arrays.asList( "#null", "N/A", "N/A", "N/A" ), format( "[Str].[Str]", null ) );
	}

	@Test
	public void propertyText()
	{
		assertEquals( Arrays.asList( "abc", null, null, null ), format( "[Item].[Item]", "Text" ) );
	}

	@Test
	public void propertyBoolean()
	{
		assertEquals( Arrays.asList( "Y", "N", null, null ), format( "[Item].[Item]", "Flag" ) );
		assertEquals( Arrays.asList( "N/A", null, null, null ), format( "[Item].[Item]", "TextFlag" ) );
	}

	@Test
	public void numberPrecision()
	{
		assertEquals( Arrays.asList( "3.14", "5.00", null, null ), format( "[Item].[Item]", "Price2" ) );
		// Set after the first assertion, so only the Price3 query runs under the Czech session.
		PentahoSessionHolder.setSession( () -> CZECH );
		assertEquals( Arrays.asList( "3,142", "5,000", null, null ), format( "[Item].[Item]", "Price3" ) );
	}

	@Test
	public void localizedBoolean()
	{
		MondrianProperties.instance().LocalePropFile.set( "boss" );
		assertEquals( Arrays.asList( "#null", "Yes", "No", "Yes" ), format( "[Num].[Num]", null ) );
		PentahoSessionHolder.setSession( () -> CZECH );
		assertEquals( Arrays.asList( "#null", "Ano", "Ne", "Ano" ), format( "[Num].[Num]", null ) );
		assertEquals( Arrays.asList( "Ano", "Ne", null, null ), format( "[Item].[Item]", "Flag" ) );
	}
}
