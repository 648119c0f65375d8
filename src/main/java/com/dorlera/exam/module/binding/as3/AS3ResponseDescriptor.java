package com.dorlera.exam.module.binding.as3;

import com.dorlera.exam.module.ui.ResponseDescriptor;
import com.dorlera.exam.module.ui.ResponseStatus;
import com.dorlera.exam.module.ui.ResponseType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * AS3ResponseDescriptor.java
 *
 * Implementation of {@link ResponseDescriptor} interface.
 *
 */
public class AS3ResponseDescriptor implements ResponseDescriptor {

  private final List<String> allChoices;
  private final String ident;
  private final int maxChoices;
  private final int minChoices;
  private final String reportedType;
  private final String status;
  private final String type;
  private final String value;
	
  /*
   * Create a new descriptor from a Node
   * 
   * @param Node
   * 
   * @throws XPathExpressionException
   */
  public AS3ResponseDescriptor( final Node object, XPath xPath ) throws XPathExpressionException {
	// Returns the first child element of the allChoices property; its child nodes are the choices,
	// and a missing property leaves it null, which fails below.
	final Node choiceNodes = (Node)xPath.evaluate( "property[@id='allChoices']/*", object, XPathConstants.NODE );

    // A missing property evaluates to an empty string, never null.
    ident = (String)xPath.evaluate( "property[@id='ident']", object, XPathConstants.STRING );
    // A missing or non-numeric property gives NaN, and intValue turns it into 0.
    maxChoices = ((Number)xPath.evaluate( "property[@id='maxChoices']", object, XPathConstants.NUMBER)).intValue();
    minChoices = ((Number)xPath.evaluate( "property[@id='minChoices']", object, XPathConstants.NUMBER)).intValue();
    reportedType = (String)xPath.evaluate( "property[@id='reportedType']", object, XPathConstants.STRING );
    status = (String)xPath.evaluate( "property[@id='status']", object, XPathConstants.STRING );
    type = (String)xPath.evaluate( "property[@id='type']", object, XPathConstants.STRING );
    
    final String responseValue = (String)xPath.evaluate( "property[@id='value']", object, XPathConstants.STRING );
    // This guard only matters for the Map constructor path, since XPath STRING results are not
    // null.
    value = (responseValue == null) ? "" : responseValue;
	
    final NodeList list = choiceNodes.getChildNodes();
    final int numEntries = list.getLength();
    allChoices = new ArrayList<String>(numEntries);
    for (int j = 0; j < numEntries; j++) {
      // Text nodes between elements, such as whitespace, are also added as choices.
      allChoices.add(list.item(j).getTextContent());
    }
  }
	  
  /*
   * Create a new descriptor from a Map
   * 
   * @param response Map
   */
  public AS3ResponseDescriptor(final Map<String, Object> response) {
    ident = (String)response.get("ident");

    // Values must be decimal strings; a missing value or non-number throws NumberFormatException.
    maxChoices = Integer.valueOf((String) response.get("maxChoices"));
    minChoices = Integer.valueOf((String)response.get("minChoices"));

    reportedType = (String)response.get("reportedType");
    status = (String)response.get("status");
    type = (String)response.get("type");

    final String responseValue = (String)response.get("value");
    value = (responseValue == null) ? "" : responseValue;

    // Choices are keyed "0", "1", and so on; a gap in the keys yields null entries and drops the
    // highest keys, for example keys 0 and 2 give [choice0, null].
    final Map<String, Object> choiceMap = (Map<String, Object>) response.get("allChoices");
    final int numEntries = choiceMap.size();
    allChoices = new ArrayList<String>(numEntries);
    for (int i = 0; i < numEntries; i++) {
      allChoices.add((String) choiceMap.get(String.valueOf(i)));
    }
  }
  
  /*
   * Returns a list of all possible choices.
   * 
   * @return possible choices.
   */
  @Override
  public List<String> getAllChoices() {
    return allChoices;
  }

  /*
   * Returns the ident (identifier) of the response.
   * 
   * @return response's identifier.
   */
  @Override
  public String getIdent() {
    return ident;
  }

  /*
   * Returns the maximum number of choices of the response.
   * 
   * @return maximum choices
   */
  @Override
  public int getMaxChoices() {
    return maxChoices;
  }

  /*
   * Returns the minimum number of choices of the response.
   * 
   * @return minimum choices
   */
  @Override
  public int getMinChoices() {
    return minChoices;
  }

  /*
   * Returns the reported type of the response.
   * 
   * @return reported type
   */
  @Override
  public String getReportedType() {
    return reportedType;
  }

  /*
   * Returns the status of the response.
   * 
   * @return response status
   */
  @Override
  public ResponseStatus getStatus() {
    // Throws IllegalArgumentException if the stored status is not a constant name, and
    // NullPointerException if it is null.
    return ResponseStatus.valueOf(status);
  }

  /*
   * Returns the type of the response. 
   * 
   * @return response type
   */
  @Override
  public ResponseType getType() {
    return ResponseType.valueOf(type);
  }

  /*
   * Returns the current response value.
   * 
   * @return the current value
   */
  @Override
  public String getValue() {
    return value;
  }


}
