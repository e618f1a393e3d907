/*
 * Media folder that stores a rule object and a search string as its matching rule; the
 * three-argument constructor names the folder and then sets both values through setRule.
 */
package solvato;

import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;

/**
 * Intelligent group: a media folder holding the tracks whose rule column contains the rule's
 * search string.
 */
public final class TextLabel extends MediaFolder
{
  private FileArchiveIntelligentGroup_DAO criteria;
  private String searchString;

  public TextLabel(String name)
  {
    super(name);
  }
  
  /**
   * The no-arg and name-only constructors leave criteria and searchString null until setRule is
   * called.
   */
  public TextLabel()
  {
    super();
  }

  public TextLabel(String name, FileArchiveIntelligentGroup_DAO criteria, String searchString)
  {
    this(name);
    setRule(criteria, searchString);
  }

  public final FileArchiveIntelligentGroup_DAO getCriteria()
  {
    return criteria;
  }

  public final String getSearchString()
  {
    return searchString;
  }

  /**
   * Both values are replaced together, so they always come from the same call.
   */
  public final void setRule(FileArchiveIntelligentGroup_DAO criteria, String searchString)
  {
    this.criteria = criteria;
    this.searchString = searchString;
  }
}
