/* skin ${skin.name} */
@import url("${base}/r/organic.css");
@import url("${base}${dojoBase}/dijit/themes/${dojoTheme}/${dojoTheme}.css");
