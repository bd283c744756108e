/*
 * Pairs a drawable resource id with a display name and builds the fixed list of teams that
 * TeamAdapter renders as rows. Both fields are private with only getters, so a Team does not
 * change after construction. getTeams is the single source of the list, and its order sets each
 * team's position, so index 0 is a placeholder row and named teams start at index 1.
 */
package com.elrelix.playerquiz;

import java.util.ArrayList;

public class Team 
{
	/**
	 * Resource id from the generated R.drawable class, passed straight to
	 * ImageView.setImageResource by TeamAdapter.
	 */
	private int logo;
	/**
	 * Upper-case display text; null for the placeholder entry at index 0.
	 */
	private String name;
	
	/**
	 * Stores both values as given with no checks; a null name is allowed and is used for the
	 * placeholder.
	 */
	public Team(int logo, String name)
	{
		this.logo = logo;
		this.name = name;
	}
	
	/**
	 * Returns the name as stored, which may be null.
	 */
	public String getName()
	{
		return this.name;
	}
	
	public int getLogo()
	{
		return this.logo;
	}
	
	/**
	 * Builds a new list on every call, so a caller may change its copy without affecting later
	 * calls. It holds 96 entries, one placeholder then 95 named teams, added in two blocks of 48.
	 * Inserting or reordering entries shifts the position of every later team.
	 */
	public static ArrayList<Team> getTeams()
	{
		ArrayList<Team> teams = new ArrayList<Team>();
		
		// Placeholder at index 0: an arrow image with no name, so the first row shows only the
		// arrow and named teams sit at index 1 and above.
		teams.add(new Team(R.drawable.up_arrow, null));
		teams.add(new Team(R.drawable.realmadrid, "REAL MADRID"));
		teams.add(new Team(R.drawable.manchesterunited, "MANCHESTER UNITED"));
		teams.add(new Team(R.drawable.barcelona, "BARCELONA"));
		teams.add(new Team(R.drawable.fenerbahce, "FENERBAHÇE"));
		teams.add(new Team(R.drawable.liverpool, "LIVERPOOL"));
		teams.add(new Team(R.drawable.juventus, "JUVENTUS"));
		teams.add(new Team(R.drawable.arsenal, "ARSENAL"));
		teams.add(new Team(R.drawable.bolton, "BOLTON WANDERERS"));
		teams.add(new Team(R.drawable.chelsea, "CHELSEA"));
		teams.add(new Team(R.drawable.manchestercity, "MANCHESTER CITY"));
		teams.add(new Team(R.drawable.mumbaicity, "MUMBAI CITY"));
		teams.add(new Team(R.drawable.parissg, "PARIS SAINT-GERMAIN"));		
		teams.add(new Team(R.drawable.shangaishenhua, "SHANGAI SHENHUA"));
		teams.add(new Team(R.drawable.westbromwichalbion, "WEST BROMWICH ALBION"));
		teams.add(new Team(R.drawable.malaga, "MALAGA"));
		teams.add(new Team(R.drawable.psveindhoven, "PSV EINDHOVEN"));
		teams.add(new Team(R.drawable.heerenveen, "HEERENVEEN"));
		teams.add(new Team(R.drawable.denbosch, "DEN BOSCH"));
		teams.add(new Team(R.drawable.hamburger, "HAMBURGER"));
		teams.add(new Team(R.drawable.porto, "PORTO"));
		teams.add(new Team(R.drawable.maritimo, "MARITIMO"));
		teams.add(new Team(R.drawable.ajax, "AJAX"));
		teams.add(new Team(R.drawable.groningen, "GRONINGEN"));
		teams.add(new Team(R.drawable.nacional, "NACIONAL"));
		teams.add(new Team(R.drawable.toulouse, "TOULOUSE"));
		teams.add(new Team(R.drawable.marseille, "MARSEILLE"));
		teams.add(new Team(R.drawable.nantes, "NANTES"));
		teams.add(new Team(R.drawable.monaco, "MONACO"));
		teams.add(new Team(R.drawable.roma, "ROMA"));
		teams.add(new Team(R.drawable.borussiadortmund, "BORUSSIA DORTMUND"));
		teams.add(new Team(R.drawable.dijon, "DIJON"));
		teams.add(new Team(R.drawable.lille, "LILLE"));
		teams.add(new Team(R.drawable.saintetienne, "SAINT-ETIENNE"));
		teams.add(new Team(R.drawable.milan, "MILAN"));
		teams.add(new Team(R.drawable.olympiquelyon, "OLYMPIQUE LYON"));
		teams.add(new Team(R.drawable.sporting, "SPORTING"));
		teams.add(new Team(R.drawable.valencia, "VALENCIA"));
		teams.add(new Team(R.drawable.alarabi, "AL-ARABI"));
		teams.add(new Team(R.drawable.fiorentina, "FIORENTINA"));
		teams.add(new Team(R.drawable.newellsoldboys, "NEWELL'S OLD BOYS"));
		teams.add(new Team(R.drawable.inter, "INTER"));
		teams.add(new Team(R.drawable.riverplate, "RIVER PLATE"));
		teams.add(new Team(R.drawable.bocajuniors, "BOCA JUNIORS"));
		teams.add(new Team(R.drawable.estudiantes, "ESTUDIANTES"));
		teams.add(new Team(R.drawable.sampdoria, "SAMPDORIA"));
		teams.add(new Team(R.drawable.parma, "PARMA"));
		// End of the first block of 48 entries (indices 0 to 47); the next block continues from
		// index 48.
		teams.add(new Team(R.drawable.lazio, "LAZIO"));	
		
		// Names are not unique: BOCA JUNIORS, MILAN and OLYMPIQUE LYON each appear in both blocks,
		// so look teams up by position rather than by name.
		teams.add(new Team(R.drawable.bocajuniors, "BOCA JUNIORS"));
		teams.add(new Team(R.drawable.milan, "MILAN"));
		teams.add(new Team(R.drawable.olympiquelyon, "OLYMPIQUE LYON"));
		teams.add(new Team(R.drawable.southampton, "SOUTHAMPTON"));	
		teams.add(new Team(R.drawable.tottenhamhotspur, "TOTTENHAM HOTSPUR"));	
		teams.add(new Team(R.drawable.galatasaray, "GALATASARAY"));
		teams.add(new Team(R.drawable.cannes, "CANNES"));
		teams.add(new Team(R.drawable.bordeaux, "BORDEAUX"));	
		teams.add(new Team(R.drawable.schalke, "SCHALKE 04"));
		teams.add(new Team(R.drawable.bayernmunich, "BAYERN MUNICH"));
		teams.add(new Team(R.drawable.duklaprag, "DUKLA PRAG"));	
		teams.add(new Team(R.drawable.spartaprag, "SPARTA PRAG"));
		// Shares the bayernmunich drawable with BAYERN MUNICH above, so logo ids are not unique
		// either and only the name tells these two entries apart.
		teams.add(new Team(R.drawable.bayernmunich, "BAYERN MUNICH II"));
		teams.add(new Team(R.drawable.hoffenheim, "HOFFENHEIM"));
		teams.add(new Team(R.drawable.vascodegama, "VASCO DE GAMA"));
		teams.add(new Team(R.drawable.espanyol, "ESPANYOL"));
		teams.add(new Team(R.drawable.napoli, "NAPOLI"));
		teams.add(new Team(R.drawable.alahlidubai, "AL-AHLI DUBAI"));
		teams.add(new Team(R.drawable.werderbremen, "WERDER BREMEN"));	
		teams.add(new Team(R.drawable.rangers, "GLASGOW RANGERS"));
		teams.add(new Team(R.drawable.blackburnrovers, "BLACKBURN ROVERS"));
		teams.add(new Team(R.drawable.hajduksplit, "HAJDUK SPLIT"));	
		teams.add(new Team(R.drawable.shakhtardonetsk, "SHAKHTAR DONETSK"));
		teams.add(new Team(R.drawable.newcastleunited, "NEWCASTLE UNITED"));
		teams.add(new Team(R.drawable.gremio, "GREMIO"));
		teams.add(new Team(R.drawable.flamengo, "FLAMENGO"));
		teams.add(new Team(R.drawable.atleticomineiro, "ATLETICO MINEIRO"));		
		teams.add(new Team(R.drawable.queretaro, "QUERETARO"));
		teams.add(new Team(R.drawable.fluminense, "FLUMINENSE"));
		teams.add(new Team(R.drawable.chapecoense, "CHAPOCOENSE"));
		teams.add(new Team(R.drawable.cukarickibelgrade, "CUKARICKI"));
		teams.add(new Team(R.drawable.ofkbelgrade, "OFK BELGRADE"));
		teams.add(new Team(R.drawable.boavista, "BOAVISTA"));
		teams.add(new Team(R.drawable.benfica, "BENFICA"));
		teams.add(new Team(R.drawable.braga, "BRAGA"));
		teams.add(new Team(R.drawable.palmeiras, "PALMEIRAS"));
		teams.add(new Team(R.drawable.corinthians, "CORINTHIANS"));
		teams.add(new Team(R.drawable.anzhi, "ANZHI MAKHACHKALA"));
		teams.add(new Team(R.drawable.uniaosaojoao, "UNIAO SAO JOAO"));
		teams.add(new Team(R.drawable.karlsruher, "KARLSRUHER"));
		teams.add(new Team(R.drawable.everton, "EVERTON"));
		teams.add(new Team(R.drawable.vitoria, "VITORIA"));
		teams.add(new Team(R.drawable.leicestercity, "LEICESTER CITY"));
		teams.add(new Team(R.drawable.talleres, "TALLERES"));
		teams.add(new Team(R.drawable.banfield, "BANFIELD"));
		teams.add(new Team(R.drawable.stocksbridgeparksteels, "STOCKSBRIDGE PARK STEELS"));
		teams.add(new Team(R.drawable.halifax, "HALIFAX"));
		teams.add(new Team(R.drawable.fleetwoodtown, "FLEETWOOD TOWN"));	
		// The returned list has 96 entries, so the last valid position is 95 (FLEETWOOD TOWN).
		return teams;
	}
	
}
