#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs onto the class paths, builds R with Debian's aapt,
# compiles R, writes Robolectric's resource keys, and copies the sources that are in the build
# (src/main/java less build/not-yet-built.txt) to target/built-src.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-x"

unpack() { # $1: folder of AARs, $2: class folder, $3: where they are unpacked
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$3/$(basename "$aar" .aar)
    [ -f "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then  # aapt v1 can't read three aapt2-only forms
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
      find "$d/res" -path '*/layout*' -name '*.xml' -o -path '*/xml*' -name '*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g'
    fi
    touch "$d/.done"
  done
}
unpack "$t/aars/main" "$t/classes" "$t/aar-x"
unpack "$t/aars/test" "$t/test-classes" "$t/aar-x-test"

# R for the app and every AAR with resources
stamp=$t/aapt.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$t/aar-x" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  args=(); pkgs=()
  for d in "$t"/aar-x/*/; do
    [ -d "$d/res" ] && [ -f "$d/AndroidManifest.xml" ] || continue
    [ -n "$(ls -A "$d/res")" ] || continue
    args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  done
  extra=$(IFS=:; echo "${pkgs[*]}")
  rm -rf "$t/generated-sources/aapt"; mkdir -p "$t/generated-sources/aapt"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
    -S "$base/src/main/res" "${args[@]}" --extra-packages "$extra" \
    -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
  find "$t/generated-sources/aapt" -name R.java > "$t/r-sources.txt"
  javac -nowarn -encoding UTF-8 -d "$t/classes" @"$t/r-sources.txt"
  touch "$stamp"
  r_changed=1  # ids are constants compiled into the classes: recompile them all
fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.symera.maplesupport
P

# the sources in the build
rm -rf "$t/built-src"; mkdir -p "$t/built-src"
cd "$base"
find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort \
  | comm -23 - <(grep -v '^#' build/not-yet-built.txt | sort) \
  | while read -r f; do r=${f#src/main/java/}; mkdir -p "$t/built-src/$(dirname "$r")"; ln "$f" "$t/built-src/$r"; done
[ -z "${r_changed:-}" ] || find "$t/built-src" -type f -name '*.java' -print -quit | xargs -r touch
