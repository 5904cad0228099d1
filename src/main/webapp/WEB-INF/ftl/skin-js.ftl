var dojoConfig = { baseUrl: "${base}${dojoBase}/dojo/", theme: "${dojoTheme}", skin: "${skin.name}" };
